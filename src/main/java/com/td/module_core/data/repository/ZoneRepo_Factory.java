/*
 * Creates ZoneRepo instances for Dagger. get builds the object with no arguments, then assigns api
 * and then accountRepo through ZoneRepo_MembersInjector, each from one Provider get call.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoneRepo_Factory implements Factory<ZoneRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public ZoneRepo_Factory(Provider<Api> apiProvider, Provider<AccountRepo> accountRepoProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public ZoneRepo get() {
    // Construction and injection are separate steps, so ZoneRepo's constructor runs while both
    // fields are still unset.
    ZoneRepo instance = newInstance();
    ZoneRepo_MembersInjector.injectApi(instance, apiProvider.get());
    ZoneRepo_MembersInjector.injectAccountRepo(instance, accountRepoProvider.get());
    return instance;
  }

  public static ZoneRepo_Factory create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new ZoneRepo_Factory(apiProvider, accountRepoProvider);
  }

  public static ZoneRepo newInstance() {
    return new ZoneRepo();
  }
}
