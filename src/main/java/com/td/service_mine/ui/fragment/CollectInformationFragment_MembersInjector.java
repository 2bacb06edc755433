/*
 * Supplies a CollectInformationFragment with a WayViewModel. The injector keeps the provider
 * passed to create, and injectMembers fetches a value and assigns it to the fragment's
 * wayViewModel field.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.WayViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectInformationFragment_MembersInjector implements MembersInjector<CollectInformationFragment> {
  private final Provider<WayViewModel> wayViewModelProvider;

  public CollectInformationFragment_MembersInjector(Provider<WayViewModel> wayViewModelProvider) {
    this.wayViewModelProvider = wayViewModelProvider;
  }

  public static MembersInjector<CollectInformationFragment> create(
      Provider<WayViewModel> wayViewModelProvider) {
    return new CollectInformationFragment_MembersInjector(wayViewModelProvider);
  }

  @Override
  public void injectMembers(CollectInformationFragment instance) {
    // Each call does exactly one get, so repeated calls on the same fragment overwrite the field
    // with whatever the provider returns next.
    injectWayViewModel(instance, wayViewModelProvider.get());
  }

  public static void injectWayViewModel(CollectInformationFragment instance,
      WayViewModel wayViewModel) {
    instance.wayViewModel = wayViewModel;
  }
}
