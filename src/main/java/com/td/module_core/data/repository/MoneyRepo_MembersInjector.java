/*
 * Assigns api and courseRepo on an existing MoneyRepo. injectMembers fetches each value from its
 * Provider, api first, and passes it to the static setters that MoneyRepo_Factory also calls
 * directly.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyRepo_MembersInjector implements MembersInjector<MoneyRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<CourseRepo> courseRepoProvider;

  public MoneyRepo_MembersInjector(Provider<Api> apiProvider,
      Provider<CourseRepo> courseRepoProvider) {
    this.apiProvider = apiProvider;
    this.courseRepoProvider = courseRepoProvider;
  }

  public static MembersInjector<MoneyRepo> create(Provider<Api> apiProvider,
      Provider<CourseRepo> courseRepoProvider) {
    return new MoneyRepo_MembersInjector(apiProvider, courseRepoProvider);
  }

  @Override
  public void injectMembers(MoneyRepo instance) {
    injectApi(instance, apiProvider.get());
    injectCourseRepo(instance, courseRepoProvider.get());
  }

  public static void injectApi(MoneyRepo instance, Api api) {
    instance.api = api;
  }

  /**
   * Stores the given CourseRepo as it is. No check is made, so a null argument is written as null.
   */
  public static void injectCourseRepo(MoneyRepo instance, CourseRepo courseRepo) {
    instance.courseRepo = courseRepo;
  }
}
