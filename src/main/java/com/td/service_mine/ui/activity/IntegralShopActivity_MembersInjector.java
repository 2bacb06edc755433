/*
 * Gives an IntegralShopActivity both its financeViewModel and its mineViewModel. Two providers are
 * stored when the injector is built; each injectMembers call reads them in order, finance then
 * mine, and assigns each result through a dedicated static setter.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.FinanceViewModel;
import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralShopActivity_MembersInjector implements MembersInjector<IntegralShopActivity> {
  private final Provider<FinanceViewModel> financeViewModelProvider;

  private final Provider<MineViewModel> mineViewModelProvider;

  public IntegralShopActivity_MembersInjector(Provider<FinanceViewModel> financeViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider) {
    this.financeViewModelProvider = financeViewModelProvider;
    this.mineViewModelProvider = mineViewModelProvider;
  }

  /**
   * Passes the providers straight to the constructor in the same order, finance first.
   */
  public static MembersInjector<IntegralShopActivity> create(
      Provider<FinanceViewModel> financeViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider) {
    return new IntegralShopActivity_MembersInjector(financeViewModelProvider, mineViewModelProvider);
  }

  @Override
  public void injectMembers(IntegralShopActivity instance) {
    injectFinanceViewModel(instance, financeViewModelProvider.get());
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * The static setters let the two fields be assigned separately, with values that need not come
   * from these providers.
   */
  public static void injectFinanceViewModel(IntegralShopActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }

  public static void injectMineViewModel(IntegralShopActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
