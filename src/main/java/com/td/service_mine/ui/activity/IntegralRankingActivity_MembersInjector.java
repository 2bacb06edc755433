/*
 * Member injection for IntegralRankingActivity: a stored MineViewModel provider is asked for a
 * value during injectMembers, and that value lands in the activity's mineViewModel field.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralRankingActivity_MembersInjector implements MembersInjector<IntegralRankingActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public IntegralRankingActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  /**
   * Wraps the provider in a new injector; no view model is created here.
   */
  public static MembersInjector<IntegralRankingActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new IntegralRankingActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(IntegralRankingActivity instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * Assigns the reference without validation or copying.
   */
  public static void injectMineViewModel(IntegralRankingActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
