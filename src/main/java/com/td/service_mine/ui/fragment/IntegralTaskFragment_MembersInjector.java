/*
 * Writes a MineViewModel, taken from the provider stored at construction, into the mineViewModel
 * field of an IntegralTaskFragment whenever injectMembers is called.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralTaskFragment_MembersInjector implements MembersInjector<IntegralTaskFragment> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public IntegralTaskFragment_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<IntegralTaskFragment> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new IntegralTaskFragment_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(IntegralTaskFragment instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * This is a plain assignment with no null check. It depends on the field being non-private and
   * declared in a type that IntegralTaskFragment is or extends.
   */
  public static void injectMineViewModel(IntegralTaskFragment instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
