/*
 * Sets the zoneViewModel field of a FollowActivity from a Provider kept since construction. Each
 * injectMembers call asks that provider for a value and passes it to the static setter, which can
 * also be called directly.
 */
package com.td.service_zone.ui.activity;

import com.td.module_core.viewmodel.ZoneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowActivity_MembersInjector implements MembersInjector<FollowActivity> {
  private final Provider<ZoneViewModel> zoneViewModelProvider;

  public FollowActivity_MembersInjector(Provider<ZoneViewModel> zoneViewModelProvider) {
    this.zoneViewModelProvider = zoneViewModelProvider;
  }

  public static MembersInjector<FollowActivity> create(
      Provider<ZoneViewModel> zoneViewModelProvider) {
    return new FollowActivity_MembersInjector(zoneViewModelProvider);
  }

  @Override
  public void injectMembers(FollowActivity instance) {
    // get() runs on every call, so each activity receives what the provider yields at that moment.
    injectZoneViewModel(instance, zoneViewModelProvider.get());
  }

  public static void injectZoneViewModel(FollowActivity instance, ZoneViewModel zoneViewModel) {
    instance.zoneViewModel = zoneViewModel;
  }
}
