/*
 * Fills the mineViewModel field of a VisitingCardActivity. The injector holds a Provider of
 * MineViewModel, and injectMembers fetches one instance and hands it to the static setter that
 * assigns it.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitingCardActivity_MembersInjector implements MembersInjector<VisitingCardActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public VisitingCardActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<VisitingCardActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new VisitingCardActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(VisitingCardActivity instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * This reaches the field from outside the class, so renaming or hiding the field breaks this
   * line.
   */
  public static void injectMineViewModel(VisitingCardActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
