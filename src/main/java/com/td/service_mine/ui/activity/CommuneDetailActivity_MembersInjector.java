/*
 * Injects a MineViewModel into a CommuneDetailActivity by asking the stored provider for an
 * instance and assigning it to the activity's mineViewModel field.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommuneDetailActivity_MembersInjector implements MembersInjector<CommuneDetailActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public CommuneDetailActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<CommuneDetailActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new CommuneDetailActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(CommuneDetailActivity instance) {
    // Calling this twice on the same activity asks the provider again and replaces the field.
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * No null check; whatever is passed is stored.
   */
  public static void injectMineViewModel(CommuneDetailActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
