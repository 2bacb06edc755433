/*
 * Fills the courseViewModel field of a MineCrowdFragment. The injector holds a Provider of
 * CourseViewModel, and injectMembers resolves one value per call and assigns it.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineCrowdFragment_MembersInjector implements MembersInjector<MineCrowdFragment> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public MineCrowdFragment_MembersInjector(
      Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<MineCrowdFragment> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new MineCrowdFragment_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(MineCrowdFragment instance) {
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectCourseViewModel(MineCrowdFragment instance,
      CourseViewModel courseViewModel) {
    // This is a direct assignment with no checks, so the field must stay non-private and visible
    // here. A null from the provider is stored as is.
    instance.courseViewModel = courseViewModel;
  }
}
