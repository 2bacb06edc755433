/*
 * Writes a MineViewModel obtained from a stored provider into the mineViewModel field of a
 * VipActivity whenever injectMembers runs. The static setter can also be called directly with a
 * chosen value.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipActivity_MembersInjector implements MembersInjector<VipActivity> {
  /**
   * Set once in the constructor and final, so the same provider serves every activity this
   * injector fills.
   */
  private final Provider<MineViewModel> mineViewModelProvider;

  public VipActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<VipActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new VipActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(VipActivity instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectMineViewModel(VipActivity instance, MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
