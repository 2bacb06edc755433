/*
 * Fills the wayViewModel field of a CollectCourseFragment from a held Provider of WayViewModel.
 * injectMembers takes one value per call and passes it to the static setter.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.WayViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectCourseFragment_MembersInjector implements MembersInjector<CollectCourseFragment> {
  private final Provider<WayViewModel> wayViewModelProvider;

  public CollectCourseFragment_MembersInjector(Provider<WayViewModel> wayViewModelProvider) {
    this.wayViewModelProvider = wayViewModelProvider;
  }

  public static MembersInjector<CollectCourseFragment> create(
      Provider<WayViewModel> wayViewModelProvider) {
    return new CollectCourseFragment_MembersInjector(wayViewModelProvider);
  }

  @Override
  public void injectMembers(CollectCourseFragment instance) {
    injectWayViewModel(instance, wayViewModelProvider.get());
  }

  public static void injectWayViewModel(CollectCourseFragment instance,
      WayViewModel wayViewModel) {
    // The field is written directly, so it has to stay reachable from this package. A null
    // instance throws here, after the provider has already run.
    instance.wayViewModel = wayViewModel;
  }
}
