/*
 * Produces MoneyRepo instances. get constructs one with no arguments, then sets api and courseRepo
 * through MoneyRepo_MembersInjector. It is the only repository factory here that depends on
 * CourseRepo rather than on AccountRepo.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoneyRepo_Factory implements Factory<MoneyRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<CourseRepo> courseRepoProvider;

  public MoneyRepo_Factory(Provider<Api> apiProvider, Provider<CourseRepo> courseRepoProvider) {
    this.apiProvider = apiProvider;
    this.courseRepoProvider = courseRepoProvider;
  }

  @Override
  public MoneyRepo get() {
    MoneyRepo instance = newInstance();
    MoneyRepo_MembersInjector.injectApi(instance, apiProvider.get());
    // courseRepoProvider.get() may build a whole CourseRepo, including its own Api, AccountRepo
    // and AppDatabase, before this field is set.
    MoneyRepo_MembersInjector.injectCourseRepo(instance, courseRepoProvider.get());
    return instance;
  }

  public static MoneyRepo_Factory create(Provider<Api> apiProvider,
      Provider<CourseRepo> courseRepoProvider) {
    return new MoneyRepo_Factory(apiProvider, courseRepoProvider);
  }

  public static MoneyRepo newInstance() {
    return new MoneyRepo();
  }
}
