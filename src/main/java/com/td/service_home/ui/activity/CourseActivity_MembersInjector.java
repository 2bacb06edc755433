/*
 * Supplies a CourseActivity with three view models (course, finance and mine), each from its own
 * provider held since construction. injectMembers reads the providers in that fixed order and
 * passes each result to a static setter that assigns the activity's field directly.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.FinanceViewModel;
import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseActivity_MembersInjector implements MembersInjector<CourseActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  private final Provider<FinanceViewModel> financeViewModelProvider;

  private final Provider<MineViewModel> mineViewModelProvider;

  /**
   * No provider is checked here; a null one fails only when injectMembers later calls get on it.
   */
  public CourseActivity_MembersInjector(Provider<CourseViewModel> courseViewModelProvider,
      Provider<FinanceViewModel> financeViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
    this.financeViewModelProvider = financeViewModelProvider;
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<CourseActivity> create(
      Provider<CourseViewModel> courseViewModelProvider,
      Provider<FinanceViewModel> financeViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider) {
    return new CourseActivity_MembersInjector(courseViewModelProvider, financeViewModelProvider, mineViewModelProvider);
  }

  @Override
  public void injectMembers(CourseActivity instance) {
    // Each get runs per call, and a failure in a later provider leaves earlier fields already
    // written. For example, a throw from the mine provider leaves course and finance set but
    // mineViewModel untouched.
    injectCourseViewModel(instance, courseViewModelProvider.get());
    injectFinanceViewModel(instance, financeViewModelProvider.get());
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectCourseViewModel(CourseActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }

  public static void injectFinanceViewModel(CourseActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }

  /**
   * Plain field write with no null check, so calling it again replaces the current value.
   */
  public static void injectMineViewModel(CourseActivity instance, MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
