/*
 * Gives a RankingFragment its MineViewModel. The constructor keeps the provider, and injectMembers
 * takes one value from it and passes it to injectMineViewModel.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingFragment_MembersInjector implements MembersInjector<RankingFragment> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public RankingFragment_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<RankingFragment> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new RankingFragment_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(RankingFragment instance) {
    // Each call does a new get, so injecting the same fragment twice may leave a different
    // instance in the field, depending on how the provider is bound.
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectMineViewModel(RankingFragment instance, MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
