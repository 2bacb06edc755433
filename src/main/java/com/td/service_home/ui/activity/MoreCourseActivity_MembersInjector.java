/*
 * Populates a MoreCourseActivity with a CourseViewModel and a MineViewModel. Both providers are
 * captured by the constructor or by create. injectMembers then reads them and stores each result
 * via a static setter that writes the activity field in place.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreCourseActivity_MembersInjector implements MembersInjector<MoreCourseActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  private final Provider<MineViewModel> mineViewModelProvider;

  public MoreCourseActivity_MembersInjector(Provider<CourseViewModel> courseViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<MoreCourseActivity> create(
      Provider<CourseViewModel> courseViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider) {
    return new MoreCourseActivity_MembersInjector(courseViewModelProvider, mineViewModelProvider);
  }

  @Override
  public void injectMembers(MoreCourseActivity instance) {
    // Order matters only on failure: an exception from the mine provider comes after
    // courseViewModel has already been assigned.
    injectCourseViewModel(instance, courseViewModelProvider.get());
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectCourseViewModel(MoreCourseActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }

  /**
   * Assigns without checks, so a null argument clears the field.
   */
  public static void injectMineViewModel(MoreCourseActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
