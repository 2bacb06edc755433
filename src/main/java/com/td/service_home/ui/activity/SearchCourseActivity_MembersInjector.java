/*
 * Puts a CourseViewModel into a SearchCourseActivity: create or the constructor keeps one
 * provider, and every injectMembers call takes a value from it and assigns the activity's field.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCourseActivity_MembersInjector implements MembersInjector<SearchCourseActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  /**
   * The provider is stored unchecked, so a null one surfaces only as an exception when
   * injectMembers calls get.
   */
  public SearchCourseActivity_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<SearchCourseActivity> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new SearchCourseActivity_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(SearchCourseActivity instance) {
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectCourseViewModel(SearchCourseActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
