/*
 * Sets api and accountRepo on a WayRepo that already exists. injectMembers fetches each value from
 * its Provider and writes it through a static setter. WayRepo_Factory reuses these setters when it
 * constructs a WayRepo.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WayRepo_MembersInjector implements MembersInjector<WayRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public WayRepo_MembersInjector(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  public static MembersInjector<WayRepo> create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new WayRepo_MembersInjector(apiProvider, accountRepoProvider);
  }

  @Override
  public void injectMembers(WayRepo instance) {
    injectApi(instance, apiProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
  }

  public static void injectApi(WayRepo instance, Api api) {
    instance.api = api;
  }

  /**
   * This is a direct field write, so accountRepo must be accessible from this package for this
   * setter to compile.
   */
  public static void injectAccountRepo(WayRepo instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }
}
