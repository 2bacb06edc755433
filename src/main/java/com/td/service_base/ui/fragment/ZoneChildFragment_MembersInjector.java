/*
 * Writes a ZoneViewModel into a ZoneChildFragment's zoneViewModel field. It does this either
 * through injectMembers using the held Provider, or through the static method, which the component
 * calls with a value it already fetched.
 */
package com.td.service_base.ui.fragment;

import com.td.module_core.viewmodel.ZoneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneChildFragment_MembersInjector implements MembersInjector<ZoneChildFragment> {
  private final Provider<ZoneViewModel> zoneViewModelProvider;

  public ZoneChildFragment_MembersInjector(Provider<ZoneViewModel> zoneViewModelProvider) {
    this.zoneViewModelProvider = zoneViewModelProvider;
  }

  public static MembersInjector<ZoneChildFragment> create(
      Provider<ZoneViewModel> zoneViewModelProvider) {
    return new ZoneChildFragment_MembersInjector(zoneViewModelProvider);
  }

  @Override
  public void injectMembers(ZoneChildFragment instance) {
    injectZoneViewModel(instance, zoneViewModelProvider.get());
  }

  public static void injectZoneViewModel(ZoneChildFragment instance,
      ZoneViewModel zoneViewModel) {
    // This is a plain field assignment that replaces any earlier value, so the field must be
    // reachable from this package.
    instance.zoneViewModel = zoneViewModel;
  }
}
