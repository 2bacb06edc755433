/*
 * Hands a SelCouponActivity its FinanceViewModel, the only field this injector fills. The provider
 * is saved at construction and read once per injectMembers call, and the result is written into
 * the field.
 */
package com.td.service_home.ui.activity;

import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelCouponActivity_MembersInjector implements MembersInjector<SelCouponActivity> {
  private final Provider<FinanceViewModel> financeViewModelProvider;

  public SelCouponActivity_MembersInjector(Provider<FinanceViewModel> financeViewModelProvider) {
    this.financeViewModelProvider = financeViewModelProvider;
  }

  public static MembersInjector<SelCouponActivity> create(
      Provider<FinanceViewModel> financeViewModelProvider) {
    return new SelCouponActivity_MembersInjector(financeViewModelProvider);
  }

  @Override
  public void injectMembers(SelCouponActivity instance) {
    injectFinanceViewModel(instance, financeViewModelProvider.get());
  }

  /**
   * Writes the field directly, which requires financeViewModel to be non-private and visible
   * within this package.
   */
  public static void injectFinanceViewModel(SelCouponActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }
}
