/*
 * Fills the financeViewModel field of an AccountActivity from a stored FinanceViewModel provider,
 * following the Dagger MembersInjector contract.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  /**
   * Held for the injector's lifetime and queried once per injectMembers call, never at
   * construction.
   */
  private final Provider<FinanceViewModel> financeViewModelProvider;

  public AccountActivity_MembersInjector(Provider<FinanceViewModel> financeViewModelProvider) {
    this.financeViewModelProvider = financeViewModelProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<FinanceViewModel> financeViewModelProvider) {
    return new AccountActivity_MembersInjector(financeViewModelProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    injectFinanceViewModel(instance, financeViewModelProvider.get());
  }

  /**
   * Assigns the given value as is, null included; the field must be reachable from this package.
   */
  public static void injectFinanceViewModel(AccountActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }
}
