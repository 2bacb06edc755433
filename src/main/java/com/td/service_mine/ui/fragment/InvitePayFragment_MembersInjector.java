/*
 * Fills the mineViewModel field of an InvitePayFragment from a Provider of MineViewModel kept by
 * the constructor, with one get per injectMembers call.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitePayFragment_MembersInjector implements MembersInjector<InvitePayFragment> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public InvitePayFragment_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<InvitePayFragment> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new InvitePayFragment_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(InvitePayFragment instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * This can be used alone to set the field to a chosen value. It stores the argument as given,
   * null included, and needs the field to be reachable from this package.
   */
  public static void injectMineViewModel(InvitePayFragment instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
