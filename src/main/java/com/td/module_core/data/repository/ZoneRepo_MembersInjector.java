/*
 * Fills api and accountRepo on an existing ZoneRepo. injectMembers reads each Provider once and
 * forwards the value to the static setters, which ZoneRepo_Factory also calls while constructing a
 * ZoneRepo.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneRepo_MembersInjector implements MembersInjector<ZoneRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public ZoneRepo_MembersInjector(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  public static MembersInjector<ZoneRepo> create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new ZoneRepo_MembersInjector(apiProvider, accountRepoProvider);
  }

  @Override
  public void injectMembers(ZoneRepo instance) {
    injectApi(instance, apiProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
  }

  /**
   * Each setter assigns only its own field, so the two setters can be called separately and in
   * either order.
   */
  public static void injectApi(ZoneRepo instance, Api api) {
    instance.api = api;
  }

  public static void injectAccountRepo(ZoneRepo instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }
}
