/*
 * Sets the zoneViewModel field of a SendZoneActivity. A Provider passed to the constructor or to
 * create is read on each injectMembers call.
 */
package com.td.service_zone.ui.activity;

import com.td.module_core.viewmodel.ZoneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendZoneActivity_MembersInjector implements MembersInjector<SendZoneActivity> {
  private final Provider<ZoneViewModel> zoneViewModelProvider;

  public SendZoneActivity_MembersInjector(Provider<ZoneViewModel> zoneViewModelProvider) {
    this.zoneViewModelProvider = zoneViewModelProvider;
  }

  public static MembersInjector<SendZoneActivity> create(
      Provider<ZoneViewModel> zoneViewModelProvider) {
    return new SendZoneActivity_MembersInjector(zoneViewModelProvider);
  }

  @Override
  public void injectMembers(SendZoneActivity instance) {
    // The value from get() is assigned as is, with no null check, so a provider returning null
    // leaves the field null.
    injectZoneViewModel(instance, zoneViewModelProvider.get());
  }

  /**
   * Also usable without an injector instance, for example to assign a ZoneViewModel by hand.
   */
  public static void injectZoneViewModel(SendZoneActivity instance, ZoneViewModel zoneViewModel) {
    instance.zoneViewModel = zoneViewModel;
  }
}
