/*
 * Gives a MineAssembleFragment its CourseViewModel. create or the constructor keeps the provider,
 * and each injectMembers call takes one value and writes it into the courseViewModel field through
 * the static setter.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAssembleFragment_MembersInjector implements MembersInjector<MineAssembleFragment> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  public MineAssembleFragment_MembersInjector(
      Provider<CourseViewModel> courseViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<MineAssembleFragment> create(
      Provider<CourseViewModel> courseViewModelProvider) {
    return new MineAssembleFragment_MembersInjector(courseViewModelProvider);
  }

  @Override
  public void injectMembers(MineAssembleFragment instance) {
    // If get throws, the exception leaves this method and the field keeps whatever it held before.
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectCourseViewModel(MineAssembleFragment instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
