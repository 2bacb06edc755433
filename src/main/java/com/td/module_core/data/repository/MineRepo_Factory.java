/*
 * Creates MineRepo instances. get makes an empty object, then sets api, accountRepo and dbHelper
 * through MineRepo_MembersInjector, calling each Provider's get once, in that order. Its
 * dependency types match CourseRepo_Factory's: an Api, an AccountRepo and an AppDatabase.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.db.AppDatabase;
import com.td.module_core.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineRepo_Factory implements Factory<MineRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<AppDatabase> dbHelperProvider;

  public MineRepo_Factory(Provider<Api> apiProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<AppDatabase> dbHelperProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public MineRepo get() {
    MineRepo instance = newInstance();
    MineRepo_MembersInjector.injectApi(instance, apiProvider.get());
    MineRepo_MembersInjector.injectAccountRepo(instance, accountRepoProvider.get());
    MineRepo_MembersInjector.injectDbHelper(instance, dbHelperProvider.get());
    return instance;
  }

  public static MineRepo_Factory create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<AppDatabase> dbHelperProvider) {
    return new MineRepo_Factory(apiProvider, accountRepoProvider, dbHelperProvider);
  }

  /**
   * None of the three fields is set on the object returned here. get, or
   * MineRepo_MembersInjector.injectMembers, has to run before the repository's methods use them.
   */
  public static MineRepo newInstance() {
    return new MineRepo();
  }
}
