/*
 * Supplies a SettingActivity with its CommonViewModel. create wraps the provider in a new
 * injector, and injectMembers takes one value from it and writes it into the commonViewModel
 * field.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<CommonViewModel> commonViewModelProvider;

  public SettingActivity_MembersInjector(Provider<CommonViewModel> commonViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<CommonViewModel> commonViewModelProvider) {
    return new SettingActivity_MembersInjector(commonViewModelProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectCommonViewModel(instance, commonViewModelProvider.get());
  }

  public static void injectCommonViewModel(SettingActivity instance,
      CommonViewModel commonViewModel) {
    // This is a plain assignment with no null check, so whatever the provider returns, including
    // null, lands in the field.
    instance.commonViewModel = commonViewModel;
  }
}
