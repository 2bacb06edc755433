/*
 * Writes a WayViewModel into a WayCreateActivity's wayViewModel field, which must be visible
 * within this package for the direct assignment to compile.
 */
package com.td.service_way.ui.activity;

import com.td.module_core.viewmodel.WayViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WayCreateActivity_MembersInjector implements MembersInjector<WayCreateActivity> {
  private final Provider<WayViewModel> wayViewModelProvider;

  public WayCreateActivity_MembersInjector(Provider<WayViewModel> wayViewModelProvider) {
    this.wayViewModelProvider = wayViewModelProvider;
  }

  public static MembersInjector<WayCreateActivity> create(
      Provider<WayViewModel> wayViewModelProvider) {
    return new WayCreateActivity_MembersInjector(wayViewModelProvider);
  }

  @Override
  public void injectMembers(WayCreateActivity instance) {
    // Calls get() afresh on each injection, so the provider decides whether activities share one
    // view model or each gets its own.
    injectWayViewModel(instance, wayViewModelProvider.get());
  }

  public static void injectWayViewModel(WayCreateActivity instance, WayViewModel wayViewModel) {
    instance.wayViewModel = wayViewModel;
  }
}
