/*
 * Builds WayRepo instances. get calls the no-argument constructor, then sets api and accountRepo
 * through WayRepo_MembersInjector, with one Provider get per field. The wiring is the same as in
 * FinanceRepo_Factory and ZoneRepo_Factory, with the same two dependency types.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WayRepo_Factory implements Factory<WayRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public WayRepo_Factory(Provider<Api> apiProvider, Provider<AccountRepo> accountRepoProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public WayRepo get() {
    WayRepo instance = newInstance();
    WayRepo_MembersInjector.injectApi(instance, apiProvider.get());
    WayRepo_MembersInjector.injectAccountRepo(instance, accountRepoProvider.get());
    return instance;
  }

  public static WayRepo_Factory create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new WayRepo_Factory(apiProvider, accountRepoProvider);
  }

  /**
   * Returns a WayRepo with no dependencies set; within this factory, only get adds them.
   */
  public static WayRepo newInstance() {
    return new WayRepo();
  }
}
