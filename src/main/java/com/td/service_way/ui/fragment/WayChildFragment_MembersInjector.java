/*
 * Sets a WayChildFragment's wayViewModel field, either from the stored provider through
 * injectMembers or from a value passed to the static setter.
 */
package com.td.service_way.ui.fragment;

import com.td.module_core.viewmodel.WayViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WayChildFragment_MembersInjector implements MembersInjector<WayChildFragment> {
  private final Provider<WayViewModel> wayViewModelProvider;

  public WayChildFragment_MembersInjector(Provider<WayViewModel> wayViewModelProvider) {
    this.wayViewModelProvider = wayViewModelProvider;
  }

  public static MembersInjector<WayChildFragment> create(
      Provider<WayViewModel> wayViewModelProvider) {
    return new WayChildFragment_MembersInjector(wayViewModelProvider);
  }

  @Override
  public void injectMembers(WayChildFragment instance) {
    // The provider is queried each time, so reuse of one WayViewModel across fragments rests on
    // that provider caching its result.
    injectWayViewModel(instance, wayViewModelProvider.get());
  }

  public static void injectWayViewModel(WayChildFragment instance, WayViewModel wayViewModel) {
    instance.wayViewModel = wayViewModel;
  }
}
