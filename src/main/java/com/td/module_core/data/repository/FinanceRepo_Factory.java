/*
 * Creates FinanceRepo instances. get constructs one with no arguments, then sets its api and
 * accountRepo fields through FinanceRepo_MembersInjector, fetching and setting api before
 * accountRepo.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinanceRepo_Factory implements Factory<FinanceRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public FinanceRepo_Factory(Provider<Api> apiProvider, Provider<AccountRepo> accountRepoProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public FinanceRepo get() {
    FinanceRepo instance = newInstance();
    FinanceRepo_MembersInjector.injectApi(instance, apiProvider.get());
    FinanceRepo_MembersInjector.injectAccountRepo(instance, accountRepoProvider.get());
    return instance;
  }

  public static FinanceRepo_Factory create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new FinanceRepo_Factory(apiProvider, accountRepoProvider);
  }

  /**
   * The FinanceRepo returned here still has null api and accountRepo, the Java default for
   * unassigned object fields. get fills them right after.
   */
  public static FinanceRepo newInstance() {
    return new FinanceRepo();
  }
}
