/*
 * Writes view models into a ChangePhoneActivity's commonViewModel and accountViewModel fields,
 * pulling them from two stored providers in injectMembers or accepting ready values through the
 * two static helpers, which the login component calls with its shared cached instances.
 */
package com.td.service_login.ui.activity;

import com.td.module_core.viewmodel.AccountViewModel;
import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<CommonViewModel> commonViewModelProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public ChangePhoneActivity_MembersInjector(Provider<CommonViewModel> commonViewModelProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<ChangePhoneActivity> create(
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new ChangePhoneActivity_MembersInjector(commonViewModelProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    // Two separate get calls, one per field, made on every injection; calling this again replaces
    // both fields.
    injectCommonViewModel(instance, commonViewModelProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  public static void injectCommonViewModel(ChangePhoneActivity instance,
      CommonViewModel commonViewModel) {
    instance.commonViewModel = commonViewModel;
  }

  /**
   * Stores the argument as is, null included, into a field that must be visible from this package.
   */
  public static void injectAccountViewModel(ChangePhoneActivity instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
