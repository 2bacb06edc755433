/*
 * Dagger MembersInjector for CommuneHomeActivity that sets its mineViewModel field from a
 * MineViewModel provider given to the constructor or to create.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommuneHomeActivity_MembersInjector implements MembersInjector<CommuneHomeActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public CommuneHomeActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<CommuneHomeActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new CommuneHomeActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(CommuneHomeActivity instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private to the activity.
   */
  public static void injectMineViewModel(CommuneHomeActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
