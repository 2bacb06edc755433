/*
 * Fills a HomeFragment's two view model fields, commonViewModel and courseViewModel, from two
 * providers held by this injector. Callers either build an injector with create and call
 * injectMembers, or skip the providers and pass finished values to the two static helpers one by
 * one.
 */
package com.td.service_home.ui.fragment;

import com.td.module_core.viewmodel.CommonViewModel;
import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<CommonViewModel> commonViewModelProvider;

  private final Provider<CourseViewModel> courseViewModelProvider;

  public HomeFragment_MembersInjector(Provider<CommonViewModel> commonViewModelProvider,
      Provider<CourseViewModel> courseViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<CourseViewModel> courseViewModelProvider) {
    return new HomeFragment_MembersInjector(commonViewModelProvider, courseViewModelProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each provider is asked exactly once per call; the two fields are set independently, so a
    // failing get on the first leaves courseViewModel untouched.
    injectCommonViewModel(instance, commonViewModelProvider.get());
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  /**
   * Plain field writes from the same package, so these fields cannot be private; a null argument
   * is stored as is.
   */
  public static void injectCommonViewModel(HomeFragment instance,
      CommonViewModel commonViewModel) {
    instance.commonViewModel = commonViewModel;
  }

  public static void injectCourseViewModel(HomeFragment instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
