/*
 * Assigns a MineViewModel from a held Provider to the mineViewModel field of a SetInfoActivity
 * each time injectMembers is called.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetInfoActivity_MembersInjector implements MembersInjector<SetInfoActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public SetInfoActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<SetInfoActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new SetInfoActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(SetInfoActivity instance) {
    // Every call does a fresh get on the provider, so a second call may put a different value in
    // the field, depending on the binding.
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectMineViewModel(SetInfoActivity instance, MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
