/*
 * Fills a VipCourseDetailByWebViewActivity's moneyViewModel field: injectMembers asks the held
 * Provider for a MoneyViewModel and hands it to the static injectMoneyViewModel, which assigns it
 * directly and also serves callers that already have the value.
 */
package com.td.service_money.ui.activity;

import com.td.module_core.viewmodel.MoneyViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VipCourseDetailByWebViewActivity_MembersInjector implements MembersInjector<VipCourseDetailByWebViewActivity> {
  /**
   * Asked for a value on each injectMembers call, so instance sharing follows from how this
   * provider was built.
   */
  private final Provider<MoneyViewModel> moneyViewModelProvider;

  public VipCourseDetailByWebViewActivity_MembersInjector(
      Provider<MoneyViewModel> moneyViewModelProvider) {
    this.moneyViewModelProvider = moneyViewModelProvider;
  }

  public static MembersInjector<VipCourseDetailByWebViewActivity> create(
      Provider<MoneyViewModel> moneyViewModelProvider) {
    return new VipCourseDetailByWebViewActivity_MembersInjector(moneyViewModelProvider);
  }

  @Override
  public void injectMembers(VipCourseDetailByWebViewActivity instance) {
    injectMoneyViewModel(instance, moneyViewModelProvider.get());
  }

  public static void injectMoneyViewModel(VipCourseDetailByWebViewActivity instance,
      MoneyViewModel moneyViewModel) {
    // Direct assignment without a null check, so the field cannot be private.
    instance.moneyViewModel = moneyViewModel;
  }
}
