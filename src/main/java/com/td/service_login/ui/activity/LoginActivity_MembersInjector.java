/*
 * Injects a LoginActivity's commonViewModel and accountViewModel fields. injectMembers on an
 * injector from create asks each stored provider once, while the static helpers let the login
 * component pass in its cached view models directly, bypassing any injector instance.
 */
package com.td.service_login.ui.activity;

import com.td.module_core.viewmodel.AccountViewModel;
import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CommonViewModel> commonViewModelProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public LoginActivity_MembersInjector(Provider<CommonViewModel> commonViewModelProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new LoginActivity_MembersInjector(commonViewModelProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each call fetches both values again, so repeated injection overwrites the fields with the
    // providers' latest results.
    injectCommonViewModel(instance, commonViewModelProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  public static void injectCommonViewModel(LoginActivity instance,
      CommonViewModel commonViewModel) {
    instance.commonViewModel = commonViewModel;
  }

  /**
   * Assigns the activity's field directly, which needs package visibility; a null view model is
   * accepted.
   */
  public static void injectAccountViewModel(LoginActivity instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
