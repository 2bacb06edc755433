/*
 * Produces CourseRepo instances. get calls the no-argument constructor, then assigns api,
 * accountRepo and the AppDatabase-typed dbHelper through CourseRepo_MembersInjector, taking one
 * value from each Provider per call.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.db.AppDatabase;
import com.td.module_core.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseRepo_Factory implements Factory<CourseRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<AppDatabase> dbHelperProvider;

  public CourseRepo_Factory(Provider<Api> apiProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<AppDatabase> dbHelperProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public CourseRepo get() {
    // When MoneyRepo's courseRepoProvider is this factory, building a MoneyRepo runs this get too,
    // and this get in turn asks for an AccountRepo.
    CourseRepo instance = newInstance();
    CourseRepo_MembersInjector.injectApi(instance, apiProvider.get());
    CourseRepo_MembersInjector.injectAccountRepo(instance, accountRepoProvider.get());
    CourseRepo_MembersInjector.injectDbHelper(instance, dbHelperProvider.get());
    return instance;
  }

  public static CourseRepo_Factory create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<AppDatabase> dbHelperProvider) {
    return new CourseRepo_Factory(apiProvider, accountRepoProvider, dbHelperProvider);
  }

  public static CourseRepo newInstance() {
    return new CourseRepo();
  }
}
