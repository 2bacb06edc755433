/*
 * Sets the zoneViewModel field of a MineZoneActivity from a Provider kept since construction.
 * injectMembers fetches a value per call and passes it to injectZoneViewModel.
 */
package com.td.service_zone.ui.activity;

import com.td.module_core.viewmodel.ZoneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineZoneActivity_MembersInjector implements MembersInjector<MineZoneActivity> {
  private final Provider<ZoneViewModel> zoneViewModelProvider;

  public MineZoneActivity_MembersInjector(Provider<ZoneViewModel> zoneViewModelProvider) {
    this.zoneViewModelProvider = zoneViewModelProvider;
  }

  public static MembersInjector<MineZoneActivity> create(
      Provider<ZoneViewModel> zoneViewModelProvider) {
    return new MineZoneActivity_MembersInjector(zoneViewModelProvider);
  }

  @Override
  public void injectMembers(MineZoneActivity instance) {
    // The activity must be non-null here, because the setter writes straight to its field.
    injectZoneViewModel(instance, zoneViewModelProvider.get());
  }

  /**
   * The field is assigned directly, so it must be visible within this package and not private.
   */
  public static void injectZoneViewModel(MineZoneActivity instance, ZoneViewModel zoneViewModel) {
    instance.zoneViewModel = zoneViewModel;
  }
}
