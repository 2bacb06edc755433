/*
 * Gives a ConsumeActivity its FinanceViewModel: the provider passed in at construction is read on
 * each injectMembers call, and the value is assigned to the financeViewModel field.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumeActivity_MembersInjector implements MembersInjector<ConsumeActivity> {
  private final Provider<FinanceViewModel> financeViewModelProvider;

  public ConsumeActivity_MembersInjector(Provider<FinanceViewModel> financeViewModelProvider) {
    this.financeViewModelProvider = financeViewModelProvider;
  }

  /**
   * Gives the same result as calling the constructor, returned as the MembersInjector interface
   * type.
   */
  public static MembersInjector<ConsumeActivity> create(
      Provider<FinanceViewModel> financeViewModelProvider) {
    return new ConsumeActivity_MembersInjector(financeViewModelProvider);
  }

  @Override
  public void injectMembers(ConsumeActivity instance) {
    injectFinanceViewModel(instance, financeViewModelProvider.get());
  }

  /**
   * Replaces the field unconditionally, null included.
   */
  public static void injectFinanceViewModel(ConsumeActivity instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }
}
