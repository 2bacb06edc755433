/*
 * Injects the mineViewModel field of a CommuneMemberActivity: injectMembers obtains a
 * MineViewModel from the stored provider and routes it through the static setter, which performs
 * the single field assignment.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommuneMemberActivity_MembersInjector implements MembersInjector<CommuneMemberActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public CommuneMemberActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<CommuneMemberActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new CommuneMemberActivity_MembersInjector(mineViewModelProvider);
  }

  /**
   * Any exception from the provider propagates, and the field keeps its previous value.
   */
  @Override
  public void injectMembers(CommuneMemberActivity instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * Stores the reference as given.
   */
  public static void injectMineViewModel(CommuneMemberActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
