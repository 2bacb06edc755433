/*
 * Assigns the api field of an existing LuckyDrawRepo. injectMembers reads apiProvider once per
 * call and passes the result to injectApi, the same static setter LuckyDrawRepo_Factory uses while
 * constructing.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckyDrawRepo_MembersInjector implements MembersInjector<LuckyDrawRepo> {
  private final Provider<Api> apiProvider;

  public LuckyDrawRepo_MembersInjector(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LuckyDrawRepo> create(Provider<Api> apiProvider) {
    return new LuckyDrawRepo_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(LuckyDrawRepo instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(LuckyDrawRepo instance, Api api) {
    instance.api = api;
  }
}
