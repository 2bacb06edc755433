/*
 * Sets a RecGroupFragment's courseViewModel field, using the provider stored at construction when
 * injectMembers is called, or a caller-supplied value through the static injectCourseViewModel.
 */
package com.td.service_home.ui.fragment;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecGroupFragment_MembersInjector implements MembersInjector<RecGroupFragment> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public RecGroupFragment_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<RecGroupFragment> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new RecGroupFragment_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(RecGroupFragment instance) {
    // One get per call, so each injection replaces any view model already held by the fragment.
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectCourseViewModel(RecGroupFragment instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
