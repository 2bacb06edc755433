/*
 * Assigns a SearchInfoFragment's courseViewModel field from the provider captured by create, or
 * from a value a caller passes to the static helper.
 */
package com.td.service_home.ui.fragment;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchInfoFragment_MembersInjector implements MembersInjector<SearchInfoFragment> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public SearchInfoFragment_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<SearchInfoFragment> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new SearchInfoFragment_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(SearchInfoFragment instance) {
    // The provider is called fresh on every injectMembers call, so repeated calls may replace the
    // field's previous value.
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectCourseViewModel(SearchInfoFragment instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
