/*
 * Fills the mineViewModel field of an IntegralListFragment. create builds the injector around a
 * Provider of MineViewModel, and injectMembers resolves one value per call and hands it to the
 * static setter.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralListFragment_MembersInjector implements MembersInjector<IntegralListFragment> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public IntegralListFragment_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<IntegralListFragment> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new IntegralListFragment_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(IntegralListFragment instance) {
    // Calling this again on the same fragment fetches from the provider again and replaces the
    // field.
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectMineViewModel(IntegralListFragment instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
