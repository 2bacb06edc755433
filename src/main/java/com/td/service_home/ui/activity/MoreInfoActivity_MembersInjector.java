/*
 * Sets the CourseViewModel of a MoreInfoActivity. The constructor keeps the provider, and
 * injectMembers asks it for a value on each call and stores that value via the static setter.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreInfoActivity_MembersInjector implements MembersInjector<MoreInfoActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public MoreInfoActivity_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<MoreInfoActivity> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new MoreInfoActivity_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(MoreInfoActivity instance) {
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  /**
   * Usable on its own without a provider; it overwrites whatever courseViewModel held before.
   */
  public static void injectCourseViewModel(MoreInfoActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
