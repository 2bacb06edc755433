/*
 * Gives a SearchCourseFragment its courseViewModel, drawing it from the held provider inside
 * injectMembers, or taking a value passed straight to the static helper without any provider
 * involved.
 */
package com.td.service_home.ui.fragment;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCourseFragment_MembersInjector implements MembersInjector<SearchCourseFragment> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public SearchCourseFragment_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<SearchCourseFragment> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new SearchCourseFragment_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(SearchCourseFragment instance) {
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  /**
   * Writes the fragment's field directly; the field must therefore be reachable from this package,
   * and null is accepted without complaint.
   */
  public static void injectCourseViewModel(SearchCourseFragment instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
