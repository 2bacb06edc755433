/*
 * Injects a CourseViewModel into a MineCourseActivity: the stored provider is asked for a value
 * whenever injectMembers runs, and the result goes into courseViewModel.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineCourseActivity_MembersInjector implements MembersInjector<MineCourseActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public MineCourseActivity_MembersInjector(
      Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  /**
   * Equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<MineCourseActivity> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new MineCourseActivity_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(MineCourseActivity instance) {
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  /**
   * Overwrites the field directly, so the field must be visible to this package.
   */
  public static void injectCourseViewModel(MineCourseActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
