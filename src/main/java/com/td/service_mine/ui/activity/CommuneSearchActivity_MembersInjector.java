/*
 * Provides member injection for CommuneSearchActivity, filling its mineViewModel field with
 * whatever the MineViewModel provider returns when injectMembers is called.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommuneSearchActivity_MembersInjector implements MembersInjector<CommuneSearchActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  /**
   * Only stores the provider; nothing is fetched until injection.
   */
  public CommuneSearchActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<CommuneSearchActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new CommuneSearchActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(CommuneSearchActivity instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * The activity's field needs package-level access, since this class sets it directly.
   */
  public static void injectMineViewModel(CommuneSearchActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
