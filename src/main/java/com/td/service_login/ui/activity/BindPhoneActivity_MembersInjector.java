/*
 * Sets a BindPhoneActivity's commonViewModel and accountViewModel fields. An injector built by
 * create pulls both from its providers in injectMembers, while the static helpers take finished
 * values; the component in this module uses the static helpers with its own cached providers.
 */
package com.td.service_login.ui.activity;

import com.td.module_core.viewmodel.AccountViewModel;
import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<CommonViewModel> commonViewModelProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public BindPhoneActivity_MembersInjector(Provider<CommonViewModel> commonViewModelProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new BindPhoneActivity_MembersInjector(commonViewModelProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // Common view model is fetched and assigned before the account one; each provider is asked
    // once per call.
    injectCommonViewModel(instance, commonViewModelProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * Direct field writes, so both fields must be non-private and visible from this package; nulls
   * are stored without checks.
   */
  public static void injectCommonViewModel(BindPhoneActivity instance,
      CommonViewModel commonViewModel) {
    instance.commonViewModel = commonViewModel;
  }

  public static void injectAccountViewModel(BindPhoneActivity instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
