/*
 * Member injection for LuckyDrawActivity, which receives a LuckyDrawViewModel in its
 * luckyDrawViewModel field from the provider passed to this injector.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.LuckyDrawViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckyDrawActivity_MembersInjector implements MembersInjector<LuckyDrawActivity> {
  /**
   * The only provider this injector holds; it is consulted once per injectMembers call.
   */
  private final Provider<LuckyDrawViewModel> luckyDrawViewModelProvider;

  public LuckyDrawActivity_MembersInjector(
      Provider<LuckyDrawViewModel> luckyDrawViewModelProvider) {
    this.luckyDrawViewModelProvider = luckyDrawViewModelProvider;
  }

  public static MembersInjector<LuckyDrawActivity> create(
      Provider<LuckyDrawViewModel> luckyDrawViewModelProvider) {
    return new LuckyDrawActivity_MembersInjector(luckyDrawViewModelProvider);
  }

  @Override
  public void injectMembers(LuckyDrawActivity instance) {
    injectLuckyDrawViewModel(instance, luckyDrawViewModelProvider.get());
  }

  /**
   * Usable on its own to set the field with a view model obtained elsewhere.
   */
  public static void injectLuckyDrawViewModel(LuckyDrawActivity instance,
      LuckyDrawViewModel luckyDrawViewModel) {
    instance.luckyDrawViewModel = luckyDrawViewModel;
  }
}
