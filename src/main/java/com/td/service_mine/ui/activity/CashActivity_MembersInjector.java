/*
 * Assigns a FinanceViewModel to a CashActivity's financeViewModel field through the Dagger
 * MembersInjector contract, using a provider captured when the injector is built.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashActivity_MembersInjector implements MembersInjector<CashActivity> {
  private final Provider<FinanceViewModel> financeViewModelProvider;

  public CashActivity_MembersInjector(Provider<FinanceViewModel> financeViewModelProvider) {
    this.financeViewModelProvider = financeViewModelProvider;
  }

  /**
   * Does the same as the constructor and performs no injection itself.
   */
  public static MembersInjector<CashActivity> create(
      Provider<FinanceViewModel> financeViewModelProvider) {
    return new CashActivity_MembersInjector(financeViewModelProvider);
  }

  @Override
  public void injectMembers(CashActivity instance) {
    // The provider is consulted here, at injection time, not when the injector is created.
    injectFinanceViewModel(instance, financeViewModelProvider.get());
  }

  public static void injectFinanceViewModel(CashActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }
}
