/*
 * Sets api and accountRepo on an existing FinanceRepo. injectMembers pulls one value from each
 * Provider and passes it to the static setters, which FinanceRepo_Factory also calls directly
 * during construction.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinanceRepo_MembersInjector implements MembersInjector<FinanceRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public FinanceRepo_MembersInjector(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  public static MembersInjector<FinanceRepo> create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new FinanceRepo_MembersInjector(apiProvider, accountRepoProvider);
  }

  @Override
  public void injectMembers(FinanceRepo instance) {
    injectApi(instance, apiProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
  }

  public static void injectApi(FinanceRepo instance, Api api) {
    instance.api = api;
  }

  public static void injectAccountRepo(FinanceRepo instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }
}
