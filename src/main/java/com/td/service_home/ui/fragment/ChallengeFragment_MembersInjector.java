/*
 * Fills a ChallengeFragment's courseViewModel field with a view model taken from the stored
 * provider, either through injectMembers on an instance built by create or by calling the static
 * helper directly with a ready value.
 */
package com.td.service_home.ui.fragment;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeFragment_MembersInjector implements MembersInjector<ChallengeFragment> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public ChallengeFragment_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<ChallengeFragment> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new ChallengeFragment_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(ChallengeFragment instance) {
    // The provider is asked once per call, so injecting the same fragment twice overwrites the
    // field with whatever the second get returns.
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectCourseViewModel(ChallengeFragment instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
