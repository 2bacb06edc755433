/*
 * Assigns a ZoneViewModel's ZoneRepo, CommonRepo and Context fields once the view model has been
 * constructed. Each field has its own Provider, stored by the constructor. injectMembers calls
 * get() on them in the order zone repository, common repository, context, and passes each value to
 * a static setter that writes the field directly.
 */
package com.td.module_core.viewmodel;

import android.content.Context;

import com.td.module_core.data.repository.CommonRepo;
import com.td.module_core.data.repository.ZoneRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneViewModel_MembersInjector implements MembersInjector<ZoneViewModel> {
  private final Provider<ZoneRepo> zoneRepoProvider;

  private final Provider<CommonRepo> commonRepoProvider;

  private final Provider<Context> contextProvider;

  public ZoneViewModel_MembersInjector(
      Provider<ZoneRepo> zoneRepoProvider,
      Provider<CommonRepo> commonRepoProvider,
      Provider<Context> contextProvider) {
    this.zoneRepoProvider = zoneRepoProvider;
    this.commonRepoProvider = commonRepoProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ZoneViewModel> create(
      Provider<ZoneRepo> zoneRepoProvider,
      Provider<CommonRepo> commonRepoProvider,
      Provider<Context> contextProvider) {
    return new ZoneViewModel_MembersInjector(zoneRepoProvider, commonRepoProvider, contextProvider);
  }

  @Override
  public void injectMembers(ZoneViewModel instance) {
    injectZoneRepo(instance, zoneRepoProvider.get());
    injectCommonRepo(instance, commonRepoProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectZoneRepo(ZoneViewModel instance, ZoneRepo zoneRepo) {
    instance.zoneRepo = zoneRepo;
  }

  public static void injectCommonRepo(ZoneViewModel instance, CommonRepo commonRepo) {
    instance.commonRepo = commonRepo;
  }

  /**
   * Stores whatever Context is passed without checking it, replacing any value the field already
   * held.
   */
  public static void injectContext(ZoneViewModel instance, Context context) {
    instance.context = context;
  }
}
