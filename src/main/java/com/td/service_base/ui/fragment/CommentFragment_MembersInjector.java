/*
 * Writes a CourseViewModel into a CommentFragment's courseViewModel field. It does this either
 * through injectMembers, which pulls from the held Provider, or through the static method, which
 * the component calls with a value it already fetched.
 */
package com.td.service_base.ui.fragment;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentFragment_MembersInjector implements MembersInjector<CommentFragment> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public CommentFragment_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<CommentFragment> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new CommentFragment_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(CommentFragment instance) {
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectCourseViewModel(CommentFragment instance,
      CourseViewModel courseViewModel) {
    // This is a plain field assignment that replaces any earlier value, so the field must be
    // reachable from this package.
    instance.courseViewModel = courseViewModel;
  }
}
