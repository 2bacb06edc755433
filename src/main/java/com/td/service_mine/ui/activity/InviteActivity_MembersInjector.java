/*
 * Sets the mineViewModel field of an InviteActivity from a MineViewModel provider that this
 * MembersInjector captures at construction.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public InviteActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<InviteActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new InviteActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    // The provider is read here on every call rather than cached in the injector.
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * Plain assignment; a null argument leaves the field null.
   */
  public static void injectMineViewModel(InviteActivity instance, MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
