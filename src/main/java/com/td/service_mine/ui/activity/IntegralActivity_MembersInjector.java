/*
 * Supplies an IntegralActivity with a FinanceViewModel and a MineViewModel, each taken from its
 * own provider stored at construction. injectMembers calls the two providers in turn and passes
 * each value to a static setter that writes the matching field.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.FinanceViewModel;
import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralActivity_MembersInjector implements MembersInjector<IntegralActivity> {
  private final Provider<FinanceViewModel> financeViewModelProvider;

  private final Provider<MineViewModel> mineViewModelProvider;

  /**
   * Takes the finance provider first and the mine provider second, the same order create uses.
   */
  public IntegralActivity_MembersInjector(Provider<FinanceViewModel> financeViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider) {
    this.financeViewModelProvider = financeViewModelProvider;
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<IntegralActivity> create(
      Provider<FinanceViewModel> financeViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider) {
    return new IntegralActivity_MembersInjector(financeViewModelProvider, mineViewModelProvider);
  }

  @Override
  public void injectMembers(IntegralActivity instance) {
    // Finance is fetched and assigned before mine, so a failure in the mine provider leaves
    // financeViewModel set.
    injectFinanceViewModel(instance, financeViewModelProvider.get());
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectFinanceViewModel(IntegralActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }

  public static void injectMineViewModel(IntegralActivity instance, MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
