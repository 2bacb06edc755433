/*
 * Builds AccountRepo objects for Dagger. get creates an empty instance with the no-argument
 * constructor. It then fills the spUtil and api fields through AccountRepo_MembersInjector, taking
 * each value from its Provider at that moment. Each get call constructs a new AccountRepo.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;
import com.td.module_core.utils.SPUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepo_Factory implements Factory<AccountRepo> {
  private final Provider<SPUtil> spUtilProvider;

  private final Provider<Api> apiProvider;

  public AccountRepo_Factory(Provider<SPUtil> spUtilProvider, Provider<Api> apiProvider) {
    this.spUtilProvider = spUtilProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRepo get() {
    // Fields are set only after the constructor returns, so AccountRepo's constructor runs while
    // spUtil and api are still unset.
    AccountRepo instance = newInstance();
    AccountRepo_MembersInjector.injectSpUtil(instance, spUtilProvider.get());
    AccountRepo_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static AccountRepo_Factory create(Provider<SPUtil> spUtilProvider,
      Provider<Api> apiProvider) {
    return new AccountRepo_Factory(spUtilProvider, apiProvider);
  }

  public static AccountRepo newInstance() {
    return new AccountRepo();
  }
}
