/*
 * Assigns a WayViewModel to a WayFragment's wayViewModel field, pulling it from the constructor's
 * provider on each injectMembers call.
 */
package com.td.service_way.ui.fragment;

import com.td.module_core.viewmodel.WayViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WayFragment_MembersInjector implements MembersInjector<WayFragment> {
  private final Provider<WayViewModel> wayViewModelProvider;

  public WayFragment_MembersInjector(Provider<WayViewModel> wayViewModelProvider) {
    this.wayViewModelProvider = wayViewModelProvider;
  }

  public static MembersInjector<WayFragment> create(Provider<WayViewModel> wayViewModelProvider) {
    return new WayFragment_MembersInjector(wayViewModelProvider);
  }

  @Override
  public void injectMembers(WayFragment instance) {
    injectWayViewModel(instance, wayViewModelProvider.get());
  }

  /**
   * Static, so a component holding its own cached provider can set the field without creating this
   * injector object.
   */
  public static void injectWayViewModel(WayFragment instance, WayViewModel wayViewModel) {
    instance.wayViewModel = wayViewModel;
  }
}
