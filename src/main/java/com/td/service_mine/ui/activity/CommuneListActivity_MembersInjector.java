/*
 * Writes a MineViewModel, obtained from the provider held by this injector, into the mineViewModel
 * field of a CommuneListActivity during member injection.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommuneListActivity_MembersInjector implements MembersInjector<CommuneListActivity> {
  /**
   * Left unevaluated until injectMembers runs, so creating the injector never builds a view model.
   */
  private final Provider<MineViewModel> mineViewModelProvider;

  public CommuneListActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<CommuneListActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new CommuneListActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(CommuneListActivity instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * Usable without an injector instance when a view model is already at hand.
   */
  public static void injectMineViewModel(CommuneListActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
