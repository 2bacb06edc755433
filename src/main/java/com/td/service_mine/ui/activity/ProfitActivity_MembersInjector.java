/*
 * Fills the financeViewModel field of a ProfitActivity. The provider given to create or the
 * constructor is kept, and each injectMembers call takes one value from it and passes that value
 * to the static setter.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfitActivity_MembersInjector implements MembersInjector<ProfitActivity> {
  private final Provider<FinanceViewModel> financeViewModelProvider;

  public ProfitActivity_MembersInjector(Provider<FinanceViewModel> financeViewModelProvider) {
    this.financeViewModelProvider = financeViewModelProvider;
  }

  public static MembersInjector<ProfitActivity> create(
      Provider<FinanceViewModel> financeViewModelProvider) {
    return new ProfitActivity_MembersInjector(financeViewModelProvider);
  }

  @Override
  public void injectMembers(ProfitActivity instance) {
    injectFinanceViewModel(instance, financeViewModelProvider.get());
  }

  public static void injectFinanceViewModel(ProfitActivity instance,
      FinanceViewModel financeViewModel) {
    // This writes the field directly, so the field must stay visible within this package.
    instance.financeViewModel = financeViewModel;
  }
}
