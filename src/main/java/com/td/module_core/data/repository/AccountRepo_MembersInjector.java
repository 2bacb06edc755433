/*
 * Sets the spUtil and api fields of an AccountRepo that already exists. injectMembers reads both
 * Providers and hands the values to the static setters, which AccountRepo_Factory also calls
 * directly with values it fetched itself.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;
import com.td.module_core.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountRepo_MembersInjector implements MembersInjector<AccountRepo> {
  private final Provider<SPUtil> spUtilProvider;

  private final Provider<Api> apiProvider;

  public AccountRepo_MembersInjector(Provider<SPUtil> spUtilProvider, Provider<Api> apiProvider) {
    this.spUtilProvider = spUtilProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AccountRepo> create(Provider<SPUtil> spUtilProvider,
      Provider<Api> apiProvider) {
    return new AccountRepo_MembersInjector(spUtilProvider, apiProvider);
  }

  @Override
  public void injectMembers(AccountRepo instance) {
    injectSpUtil(instance, spUtilProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * This is a plain field write, so the target field must be visible from this package. Calling it
   * again overwrites the earlier value.
   */
  public static void injectSpUtil(AccountRepo instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }

  public static void injectApi(AccountRepo instance, Api api) {
    instance.api = api;
  }
}
