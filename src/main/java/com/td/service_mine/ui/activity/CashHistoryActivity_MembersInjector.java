/*
 * Supplies a CashHistoryActivity with its FinanceViewModel: the provider stored at construction is
 * read on each injectMembers call, and the result is written straight into the activity's field.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashHistoryActivity_MembersInjector implements MembersInjector<CashHistoryActivity> {
  /**
   * Final and never reassigned, so one injector always draws from the same provider.
   */
  private final Provider<FinanceViewModel> financeViewModelProvider;

  public CashHistoryActivity_MembersInjector(Provider<FinanceViewModel> financeViewModelProvider) {
    this.financeViewModelProvider = financeViewModelProvider;
  }

  public static MembersInjector<CashHistoryActivity> create(
      Provider<FinanceViewModel> financeViewModelProvider) {
    return new CashHistoryActivity_MembersInjector(financeViewModelProvider);
  }

  @Override
  public void injectMembers(CashHistoryActivity instance) {
    injectFinanceViewModel(instance, financeViewModelProvider.get());
  }

  /**
   * Overwrites any earlier value of the field without checks.
   */
  public static void injectFinanceViewModel(CashHistoryActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }
}
