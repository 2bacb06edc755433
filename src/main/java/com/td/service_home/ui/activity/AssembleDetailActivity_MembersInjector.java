/*
 * Fills the courseViewModel field of an AssembleDetailActivity through Dagger's MembersInjector
 * contract. The provider is held from construction, and each injectMembers call asks it for a
 * value and writes that value straight into the activity.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssembleDetailActivity_MembersInjector implements MembersInjector<AssembleDetailActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public AssembleDetailActivity_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<AssembleDetailActivity> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new AssembleDetailActivity_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(AssembleDetailActivity instance) {
    // get is called anew on every injection, so whether two activities share one view model
    // depends on the provider, not on this class.
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectCourseViewModel(AssembleDetailActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
