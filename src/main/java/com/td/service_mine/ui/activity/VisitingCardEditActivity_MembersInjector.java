/*
 * Gives a VisitingCardEditActivity its MineViewModel. create or the constructor keeps the
 * provider, and each injectMembers call resolves one value and assigns it to the mineViewModel
 * field through injectMineViewModel.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitingCardEditActivity_MembersInjector implements MembersInjector<VisitingCardEditActivity> {
  /**
   * Final and set only in the constructor, so every injectMembers call draws from this one
   * provider.
   */
  private final Provider<MineViewModel> mineViewModelProvider;

  public VisitingCardEditActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<VisitingCardEditActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new VisitingCardEditActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(VisitingCardEditActivity instance) {
    // If get throws, nothing is written and the field keeps its earlier value.
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectMineViewModel(VisitingCardEditActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
