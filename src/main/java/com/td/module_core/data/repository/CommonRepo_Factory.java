/*
 * Creates CommonRepo instances for Dagger with four dependencies: an Api, an AccountRepo, a
 * LocationService and an Android Context. get constructs the object with no arguments. It then
 * sets each field through CommonRepo_MembersInjector in the order api, accountRepo,
 * locationService, context, calling each Provider's get once.
 */
package com.td.module_core.data.repository;

import android.content.Context;

import com.td.module_core.data.net.Api;
import com.td.module_core.utils.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonRepo_Factory implements Factory<CommonRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Context> contextProvider;

  public CommonRepo_Factory(Provider<Api> apiProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<LocationService> locationServiceProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonRepo get() {
    CommonRepo instance = newInstance();
    CommonRepo_MembersInjector.injectApi(instance, apiProvider.get());
    // If this provider is backed by AccountRepo_Factory, this call also fetches an SPUtil and an
    // Api to fill the returned AccountRepo before it is stored here.
    CommonRepo_MembersInjector.injectAccountRepo(instance, accountRepoProvider.get());
    CommonRepo_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    CommonRepo_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static CommonRepo_Factory create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<LocationService> locationServiceProvider,
      Provider<Context> contextProvider) {
    return new CommonRepo_Factory(apiProvider, accountRepoProvider, locationServiceProvider, contextProvider);
  }

  /**
   * Returns an instance with all four fields unset, so any caller other than get must inject them
   * before use.
   */
  public static CommonRepo newInstance() {
    return new CommonRepo();
  }
}
