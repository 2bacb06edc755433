/*
 * Assigns a WayViewModel from a stored provider to the wayViewModel field of a MineWayFragment
 * each time injectMembers is called.
 */
package com.td.service_mine.ui.fragment;

import com.td.module_core.viewmodel.WayViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineWayFragment_MembersInjector implements MembersInjector<MineWayFragment> {
  private final Provider<WayViewModel> wayViewModelProvider;

  public MineWayFragment_MembersInjector(Provider<WayViewModel> wayViewModelProvider) {
    this.wayViewModelProvider = wayViewModelProvider;
  }

  public static MembersInjector<MineWayFragment> create(
      Provider<WayViewModel> wayViewModelProvider) {
    return new MineWayFragment_MembersInjector(wayViewModelProvider);
  }

  @Override
  public void injectMembers(MineWayFragment instance) {
    injectWayViewModel(instance, wayViewModelProvider.get());
  }

  /**
   * This writes the field from outside the class, so the field must stay visible to this package.
   * The value is stored unchecked, and a null instance throws here.
   */
  public static void injectWayViewModel(MineWayFragment instance, WayViewModel wayViewModel) {
    instance.wayViewModel = wayViewModel;
  }
}
