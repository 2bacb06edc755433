/*
 * Sets a MoneyFragment's moneyViewModel field from a Provider. It can do this for one instance
 * through injectMembers, or directly through the static helper when a component already holds the
 * value.
 */
package com.td.service_money.ui.fragment;

import com.td.module_core.viewmodel.MoneyViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyFragment_MembersInjector implements MembersInjector<MoneyFragment> {
  private final Provider<MoneyViewModel> moneyViewModelProvider;

  public MoneyFragment_MembersInjector(Provider<MoneyViewModel> moneyViewModelProvider) {
    this.moneyViewModelProvider = moneyViewModelProvider;
  }

  public static MembersInjector<MoneyFragment> create(
      Provider<MoneyViewModel> moneyViewModelProvider) {
    return new MoneyFragment_MembersInjector(moneyViewModelProvider);
  }

  @Override
  public void injectMembers(MoneyFragment instance) {
    // Calls get() on every injection, so whether fragments share one view model depends on the
    // provider passed in.
    injectMoneyViewModel(instance, moneyViewModelProvider.get());
  }

  public static void injectMoneyViewModel(MoneyFragment instance, MoneyViewModel moneyViewModel) {
    instance.moneyViewModel = moneyViewModel;
  }
}
