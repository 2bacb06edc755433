/*
 * Sets the mineViewModel and luckyDrawViewModel fields of an AddAddressActivity from two providers
 * handed in at construction, following the Dagger MembersInjector contract. injectMembers reads
 * each provider once and passes the result to a matching static setter.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.LuckyDrawViewModel;
import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressActivity_MembersInjector implements MembersInjector<AddAddressActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  private final Provider<LuckyDrawViewModel> luckyDrawViewModelProvider;

  public AddAddressActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider,
      Provider<LuckyDrawViewModel> luckyDrawViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
    this.luckyDrawViewModelProvider = luckyDrawViewModelProvider;
  }

  public static MembersInjector<AddAddressActivity> create(
      Provider<MineViewModel> mineViewModelProvider,
      Provider<LuckyDrawViewModel> luckyDrawViewModelProvider) {
    return new AddAddressActivity_MembersInjector(mineViewModelProvider, luckyDrawViewModelProvider);
  }

  @Override
  public void injectMembers(AddAddressActivity instance) {
    // MineViewModel is fetched and assigned before LuckyDrawViewModel, so if the second provider
    // throws, mineViewModel is already set and luckyDrawViewModel is left untouched.
    injectMineViewModel(instance, mineViewModelProvider.get());
    injectLuckyDrawViewModel(instance, luckyDrawViewModelProvider.get());
  }

  /**
   * Static, so callers can set the field directly with a value from elsewhere and bypass the
   * providers.
   */
  public static void injectMineViewModel(AddAddressActivity instance, MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }

  public static void injectLuckyDrawViewModel(AddAddressActivity instance,
      LuckyDrawViewModel luckyDrawViewModel) {
    instance.luckyDrawViewModel = luckyDrawViewModel;
  }
}
