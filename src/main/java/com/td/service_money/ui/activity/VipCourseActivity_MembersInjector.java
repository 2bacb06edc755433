/*
 * Gives a VipCourseActivity its moneyViewModel: injectMembers fetches a MoneyViewModel from the
 * stored Provider and forwards it to the static setter, which writes the field directly.
 */
package com.td.service_money.ui.activity;

import com.td.module_core.viewmodel.MoneyViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VipCourseActivity_MembersInjector implements MembersInjector<VipCourseActivity> {
  /**
   * Used only in injectMembers, with one get() call each time.
   */
  private final Provider<MoneyViewModel> moneyViewModelProvider;

  public VipCourseActivity_MembersInjector(Provider<MoneyViewModel> moneyViewModelProvider) {
    this.moneyViewModelProvider = moneyViewModelProvider;
  }

  public static MembersInjector<VipCourseActivity> create(
      Provider<MoneyViewModel> moneyViewModelProvider) {
    return new VipCourseActivity_MembersInjector(moneyViewModelProvider);
  }

  @Override
  public void injectMembers(VipCourseActivity instance) {
    injectMoneyViewModel(instance, moneyViewModelProvider.get());
  }

  public static void injectMoneyViewModel(VipCourseActivity instance,
      MoneyViewModel moneyViewModel) {
    // Any value, null included, is assigned as given.
    instance.moneyViewModel = moneyViewModel;
  }
}
