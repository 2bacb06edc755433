/*
 * Writes a CourseViewModel and a FinanceViewModel into a BuyCourseActivity. Two providers are held
 * from construction, and injectMembers pulls one value from each. It hands each value to the
 * matching static setter, which assigns the activity's field directly, so those fields must be
 * visible from this package.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyCourseActivity_MembersInjector implements MembersInjector<BuyCourseActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  private final Provider<FinanceViewModel> financeViewModelProvider;

  public BuyCourseActivity_MembersInjector(Provider<CourseViewModel> courseViewModelProvider,
      Provider<FinanceViewModel> financeViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
    this.financeViewModelProvider = financeViewModelProvider;
  }

  public static MembersInjector<BuyCourseActivity> create(
      Provider<CourseViewModel> courseViewModelProvider,
      Provider<FinanceViewModel> financeViewModelProvider) {
    return new BuyCourseActivity_MembersInjector(courseViewModelProvider, financeViewModelProvider);
  }

  @Override
  public void injectMembers(BuyCourseActivity instance) {
    // Course is set before finance, so if the finance provider throws, the activity is left with
    // only its course view model set.
    injectCourseViewModel(instance, courseViewModelProvider.get());
    injectFinanceViewModel(instance, financeViewModelProvider.get());
  }

  public static void injectCourseViewModel(BuyCourseActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }

  /**
   * Callable without an injector instance; it assigns whatever it gets, null included, replacing
   * any earlier value.
   */
  public static void injectFinanceViewModel(BuyCourseActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }
}
