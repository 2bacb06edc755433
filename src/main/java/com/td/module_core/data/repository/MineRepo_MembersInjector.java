/*
 * Fills the api, accountRepo and dbHelper fields of a MineRepo after construction. injectMembers
 * asks each of its three Providers for a value and forwards it to the matching static setter.
 * MineRepo_Factory calls those setters directly instead, with its own providers.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.db.AppDatabase;
import com.td.module_core.data.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineRepo_MembersInjector implements MembersInjector<MineRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<AppDatabase> dbHelperProvider;

  public MineRepo_MembersInjector(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<AppDatabase> dbHelperProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<MineRepo> create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<AppDatabase> dbHelperProvider) {
    return new MineRepo_MembersInjector(apiProvider, accountRepoProvider, dbHelperProvider);
  }

  @Override
  public void injectMembers(MineRepo instance) {
    injectApi(instance, apiProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
    injectDbHelper(instance, dbHelperProvider.get());
  }

  public static void injectApi(MineRepo instance, Api api) {
    instance.api = api;
  }

  public static void injectAccountRepo(MineRepo instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectDbHelper(MineRepo instance, AppDatabase dbHelper) {
    instance.dbHelper = dbHelper;
  }
}
