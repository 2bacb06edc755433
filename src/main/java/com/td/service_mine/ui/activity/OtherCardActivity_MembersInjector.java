/*
 * Sets an OtherCardActivity's mineViewModel field to the MineViewModel returned by the stored
 * provider each time injectMembers runs.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherCardActivity_MembersInjector implements MembersInjector<OtherCardActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public OtherCardActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  /**
   * Static factory that creates the injector without fetching anything from the provider.
   */
  public static MembersInjector<OtherCardActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new OtherCardActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(OtherCardActivity instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * Performs no null or type checks beyond the declared parameter type.
   */
  public static void injectMineViewModel(OtherCardActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
