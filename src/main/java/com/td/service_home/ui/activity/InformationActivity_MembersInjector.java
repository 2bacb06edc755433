/*
 * Gives an InformationActivity its CourseViewModel and FinanceViewModel. The two providers are
 * kept from construction, and each injectMembers call fetches one value from each. Each value is
 * assigned through a static setter, which writes the activity's field directly and so needs that
 * field reachable from this package.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationActivity_MembersInjector implements MembersInjector<InformationActivity> {
  private final Provider<CourseViewModel> courseViewModelProvider;

  private final Provider<FinanceViewModel> financeViewModelProvider;

  public InformationActivity_MembersInjector(Provider<CourseViewModel> courseViewModelProvider,
      Provider<FinanceViewModel> financeViewModelProvider) {
    this.courseViewModelProvider = courseViewModelProvider;
    this.financeViewModelProvider = financeViewModelProvider;
  }

  public static MembersInjector<InformationActivity> create(
      Provider<CourseViewModel> courseViewModelProvider,
      Provider<FinanceViewModel> financeViewModelProvider) {
    return new InformationActivity_MembersInjector(courseViewModelProvider, financeViewModelProvider);
  }

  @Override
  public void injectMembers(InformationActivity instance) {
    // Course comes first, then finance: should the finance provider throw, courseViewModel is
    // already set and financeViewModel keeps its prior value.
    injectCourseViewModel(instance, courseViewModelProvider.get());
    injectFinanceViewModel(instance, financeViewModelProvider.get());
  }

  public static void injectCourseViewModel(InformationActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }

  /**
   * Static, so the field can be set without building an injector; the value is stored as given,
   * null included.
   */
  public static void injectFinanceViewModel(InformationActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }
}
