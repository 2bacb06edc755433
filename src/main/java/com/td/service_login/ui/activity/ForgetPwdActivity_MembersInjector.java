/*
 * Supplies a ForgetPwdActivity with its commonViewModel and accountViewModel, either from the
 * providers passed to create when injectMembers runs, or from values handed straight to the static
 * helpers, as the login component does with its cached providers.
 */
package com.td.service_login.ui.activity;

import com.td.module_core.viewmodel.AccountViewModel;
import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwdActivity_MembersInjector implements MembersInjector<ForgetPwdActivity> {
  private final Provider<CommonViewModel> commonViewModelProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public ForgetPwdActivity_MembersInjector(Provider<CommonViewModel> commonViewModelProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<ForgetPwdActivity> create(
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new ForgetPwdActivity_MembersInjector(commonViewModelProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(ForgetPwdActivity instance) {
    // Order is common first, then account; if the first get throws, the account field is left as
    // it was.
    injectCommonViewModel(instance, commonViewModelProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * No null check and no copy: the field simply references the argument, so the field cannot be
   * private.
   */
  public static void injectCommonViewModel(ForgetPwdActivity instance,
      CommonViewModel commonViewModel) {
    instance.commonViewModel = commonViewModel;
  }

  public static void injectAccountViewModel(ForgetPwdActivity instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
