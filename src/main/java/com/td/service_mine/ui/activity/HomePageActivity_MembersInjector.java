/*
 * Injects two view models into a HomePageActivity: mineViewModel from a MineViewModel provider and
 * zoneViewModel from a ZoneViewModel provider. Both providers are captured at construction, and
 * injectMembers queries each once before writing the results through separate static setters.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;
import com.td.module_core.viewmodel.ZoneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageActivity_MembersInjector implements MembersInjector<HomePageActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  private final Provider<ZoneViewModel> zoneViewModelProvider;

  public HomePageActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider,
      Provider<ZoneViewModel> zoneViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
    this.zoneViewModelProvider = zoneViewModelProvider;
  }

  public static MembersInjector<HomePageActivity> create(
      Provider<MineViewModel> mineViewModelProvider,
      Provider<ZoneViewModel> zoneViewModelProvider) {
    return new HomePageActivity_MembersInjector(mineViewModelProvider, zoneViewModelProvider);
  }

  @Override
  public void injectMembers(HomePageActivity instance) {
    // The mine view model is set first, then the zone one, so an exception from the zone provider
    // leaves mineViewModel already assigned.
    injectMineViewModel(instance, mineViewModelProvider.get());
    injectZoneViewModel(instance, zoneViewModelProvider.get());
  }

  public static void injectMineViewModel(HomePageActivity instance, MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }

  /**
   * Independent of the other setter, so either field can be set alone.
   */
  public static void injectZoneViewModel(HomePageActivity instance, ZoneViewModel zoneViewModel) {
    instance.zoneViewModel = zoneViewModel;
  }
}
