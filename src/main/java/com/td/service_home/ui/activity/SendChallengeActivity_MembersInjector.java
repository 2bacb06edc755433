/*
 * Injects a CourseViewModel and a CommonViewModel into a SendChallengeActivity. Providers for both
 * are fixed at construction. injectMembers gets a value from each and routes it through the
 * matching static setter, which assigns the activity's field without any checks.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.CommonViewModel;
import com.td.module_core.viewmodel.CourseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendChallengeActivity_MembersInjector implements MembersInjector<SendChallengeActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  private final Provider<CommonViewModel> commonViewModelProvider;

  public SendChallengeActivity_MembersInjector(Provider<CourseViewModel> courseViewModelProvider,
      Provider<CommonViewModel> commonViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
    this.commonViewModelProvider = commonViewModelProvider;
  }

  public static MembersInjector<SendChallengeActivity> create(
      Provider<CourseViewModel> courseViewModelProvider,
      Provider<CommonViewModel> commonViewModelProvider) {
    return new SendChallengeActivity_MembersInjector(courseViewModelProvider, commonViewModelProvider);
  }

  @Override
  public void injectMembers(SendChallengeActivity instance) {
    // Course is fetched and stored before common, so a failing common provider leaves the activity
    // half injected, with courseViewModel set and commonViewModel unchanged.
    injectCourseViewModel(instance, courseViewModelProvider.get());
    injectCommonViewModel(instance, commonViewModelProvider.get());
  }

  public static void injectCourseViewModel(SendChallengeActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }

  /**
   * Can be called directly to swap the common view model; a repeat call simply replaces the
   * previous reference.
   */
  public static void injectCommonViewModel(SendChallengeActivity instance,
      CommonViewModel commonViewModel) {
    instance.commonViewModel = commonViewModel;
  }
}
