/*
 * Fills the financeViewModel field of a CouponFragment. The provider given to the constructor is
 * kept, and injectMembers asks it for one FinanceViewModel and writes that into the fragment.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponFragment_MembersInjector implements MembersInjector<CouponFragment> {
  private final Provider<FinanceViewModel> financeViewModelProvider;

  public CouponFragment_MembersInjector(Provider<FinanceViewModel> financeViewModelProvider) {
    this.financeViewModelProvider = financeViewModelProvider;
  }

  public static MembersInjector<CouponFragment> create(
      Provider<FinanceViewModel> financeViewModelProvider) {
    return new CouponFragment_MembersInjector(financeViewModelProvider);
  }

  @Override
  public void injectMembers(CouponFragment instance) {
    // The value is taken before the setter runs, so a failing get leaves the field unchanged.
    injectFinanceViewModel(instance, financeViewModelProvider.get());
  }

  public static void injectFinanceViewModel(CouponFragment instance,
      FinanceViewModel financeViewModel) {
    instance.financeViewModel = financeViewModel;
  }
}
