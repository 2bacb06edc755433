/*
 * Fills three fields of a MineFragment (accountViewModel, mineViewModel and commonViewModel), each
 * from its own provider kept by the constructor. injectMembers resolves and assigns them one after
 * another. Each static setter can also be called alone to set a single field.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.AccountViewModel;
import com.td.module_core.viewmodel.CommonViewModel;
import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<AccountViewModel> accountViewModelProvider;

  private final Provider<MineViewModel> mineViewModelProvider;

  private final Provider<CommonViewModel> commonViewModelProvider;

  /**
   * The arguments come in the same order as the fields are filled: account, then mine, then
   * common. create passes them through unchanged.
   */
  public MineFragment_MembersInjector(Provider<AccountViewModel> accountViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider,
      Provider<CommonViewModel> commonViewModelProvider) {
    this.accountViewModelProvider = accountViewModelProvider;
    this.mineViewModelProvider = mineViewModelProvider;
    this.commonViewModelProvider = commonViewModelProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<AccountViewModel> accountViewModelProvider,
      Provider<MineViewModel> mineViewModelProvider,
      Provider<CommonViewModel> commonViewModelProvider) {
    return new MineFragment_MembersInjector(accountViewModelProvider, mineViewModelProvider, commonViewModelProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // The fields are written in order, with each get right before its setter. If a later get
    // throws, the earlier fields stay set and the rest keep their old values. For example, a
    // failing commonViewModelProvider leaves accountViewModel and mineViewModel filled but
    // commonViewModel untouched.
    injectAccountViewModel(instance, accountViewModelProvider.get());
    injectMineViewModel(instance, mineViewModelProvider.get());
    injectCommonViewModel(instance, commonViewModelProvider.get());
  }

  public static void injectAccountViewModel(MineFragment instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }

  public static void injectMineViewModel(MineFragment instance, MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }

  public static void injectCommonViewModel(MineFragment instance,
      CommonViewModel commonViewModel) {
    instance.commonViewModel = commonViewModel;
  }
}
