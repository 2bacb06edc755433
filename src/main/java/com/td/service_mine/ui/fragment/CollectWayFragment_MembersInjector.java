/*
 * Assigns a WayViewModel from a stored provider to the wayViewModel field of a CollectWayFragment
 * each time injectMembers runs, using the static injectWayViewModel for the write.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.WayViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectWayFragment_MembersInjector implements MembersInjector<CollectWayFragment> {
  private final Provider<WayViewModel> wayViewModelProvider;

  public CollectWayFragment_MembersInjector(Provider<WayViewModel> wayViewModelProvider) {
    this.wayViewModelProvider = wayViewModelProvider;
  }

  public static MembersInjector<CollectWayFragment> create(
      Provider<WayViewModel> wayViewModelProvider) {
    return new CollectWayFragment_MembersInjector(wayViewModelProvider);
  }

  @Override
  public void injectMembers(CollectWayFragment instance) {
    injectWayViewModel(instance, wayViewModelProvider.get());
  }

  /**
   * This can be called with a chosen value and no provider. It performs no check, so null is
   * stored as given.
   */
  public static void injectWayViewModel(CollectWayFragment instance,
      WayViewModel wayViewModel) {
    instance.wayViewModel = wayViewModel;
  }
}
