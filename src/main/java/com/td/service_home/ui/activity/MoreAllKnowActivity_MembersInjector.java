/*
 * Injects one CourseViewModel into a MoreAllKnowActivity: the provider is stored at construction,
 * and injectMembers fetches from it and writes the field through the static setter.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreAllKnowActivity_MembersInjector implements MembersInjector<MoreAllKnowActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public MoreAllKnowActivity_MembersInjector(Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<MoreAllKnowActivity> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new MoreAllKnowActivity_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(MoreAllKnowActivity instance) {
    // A fresh get runs per call; injecting the same activity twice overwrites the field with the
    // second result.
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectCourseViewModel(MoreAllKnowActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
