/*
 * Supplies an InviteListFragment with its MineViewModel. The injector holds a provider, and
 * injectMembers gets one value from it and passes it to injectMineViewModel, which assigns the
 * field.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteListFragment_MembersInjector implements MembersInjector<InviteListFragment> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public InviteListFragment_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<InviteListFragment> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new InviteListFragment_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(InviteListFragment instance) {
    // The provider is queried before the instance is touched, so a null fragment still triggers
    // get and then fails in the setter.
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectMineViewModel(InviteListFragment instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
