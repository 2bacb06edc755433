/*
 * Builds LuckyDrawRepo instances for Dagger. get constructs the object, then sets its api field
 * from apiProvider through LuckyDrawRepo_MembersInjector. It is the only repository factory here
 * with just one dependency.
 */
package com.td.module_core.data.repository;

import com.td.module_core.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LuckyDrawRepo_Factory implements Factory<LuckyDrawRepo> {
  private final Provider<Api> apiProvider;

  public LuckyDrawRepo_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LuckyDrawRepo get() {
    LuckyDrawRepo instance = newInstance();
    LuckyDrawRepo_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static LuckyDrawRepo_Factory create(Provider<Api> apiProvider) {
    return new LuckyDrawRepo_Factory(apiProvider);
  }

  public static LuckyDrawRepo newInstance() {
    return new LuckyDrawRepo();
  }
}
