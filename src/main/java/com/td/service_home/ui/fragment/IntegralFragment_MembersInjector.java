/*
 * Puts a CourseViewModel into an IntegralFragment's courseViewModel field, taken from the provider
 * given to create when injectMembers runs, or supplied directly through the static helper.
 */
package com.td.service_home.ui.fragment;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralFragment_MembersInjector implements MembersInjector<IntegralFragment> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public IntegralFragment_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<IntegralFragment> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new IntegralFragment_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(IntegralFragment instance) {
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be visible from this package; no null check
   * is made on either argument.
   */
  public static void injectCourseViewModel(IntegralFragment instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
