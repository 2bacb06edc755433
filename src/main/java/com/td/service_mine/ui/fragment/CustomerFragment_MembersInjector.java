/*
 * Gives a CustomerFragment its MineViewModel by taking one value from a held provider in
 * injectMembers and assigning it to the mineViewModel field.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerFragment_MembersInjector implements MembersInjector<CustomerFragment> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public CustomerFragment_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<CustomerFragment> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new CustomerFragment_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(CustomerFragment instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectMineViewModel(CustomerFragment instance, MineViewModel mineViewModel) {
    // This writes directly into the fragment, so the field must stay visible to this package. A
    // null instance throws a NullPointerException here.
    instance.mineViewModel = mineViewModel;
  }
}
