/*
 * Writes a LuckyDrawViewModel into the luckyDrawViewModel field of a MyPrizeActivity, taking the
 * value from the provider stored when this injector was constructed.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.LuckyDrawViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPrizeActivity_MembersInjector implements MembersInjector<MyPrizeActivity> {
  private final Provider<LuckyDrawViewModel> luckyDrawViewModelProvider;

  public MyPrizeActivity_MembersInjector(
      Provider<LuckyDrawViewModel> luckyDrawViewModelProvider) {
    this.luckyDrawViewModelProvider = luckyDrawViewModelProvider;
  }

  public static MembersInjector<MyPrizeActivity> create(
      Provider<LuckyDrawViewModel> luckyDrawViewModelProvider) {
    return new MyPrizeActivity_MembersInjector(luckyDrawViewModelProvider);
  }

  @Override
  public void injectMembers(MyPrizeActivity instance) {
    // Repeat calls ask the provider again and replace the existing field value.
    injectLuckyDrawViewModel(instance, luckyDrawViewModelProvider.get());
  }

  /**
   * Static, so the field can be set without a provider or an injector instance.
   */
  public static void injectLuckyDrawViewModel(MyPrizeActivity instance,
      LuckyDrawViewModel luckyDrawViewModel) {
    instance.luckyDrawViewModel = luckyDrawViewModel;
  }
}
