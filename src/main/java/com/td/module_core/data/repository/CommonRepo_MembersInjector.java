/*
 * Fills the four dependency fields of a CommonRepo that has already been constructed.
 * injectMembers fetches a value from each of its Providers and hands it to the matching static
 * setter. CommonRepo_Factory does not use this object; it calls the same setters directly with its
 * own providers, so both paths write the same fields.
 */
package com.td.module_core.data.repository;

import android.content.Context;

import com.td.module_core.data.net.Api;
import com.td.module_core.utils.LocationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonRepo_MembersInjector implements MembersInjector<CommonRepo> {
  private final Provider<Api> apiProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Context> contextProvider;

  public CommonRepo_MembersInjector(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<LocationService> locationServiceProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CommonRepo> create(Provider<Api> apiProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<LocationService> locationServiceProvider,
      Provider<Context> contextProvider) {
    return new CommonRepo_MembersInjector(apiProvider, accountRepoProvider, locationServiceProvider, contextProvider);
  }

  @Override
  public void injectMembers(CommonRepo instance) {
    injectApi(instance, apiProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectApi(CommonRepo instance, Api api) {
    instance.api = api;
  }

  public static void injectAccountRepo(CommonRepo instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectLocationService(CommonRepo instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  /**
   * The stored Context is whatever contextProvider returned, so which Context it is and how long
   * it lives are decided by that binding, not here.
   */
  public static void injectContext(CommonRepo instance, Context context) {
    instance.context = context;
  }
}
