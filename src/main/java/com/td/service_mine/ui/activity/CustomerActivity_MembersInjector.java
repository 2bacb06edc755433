/*
 * Fills a CustomerActivity's mineViewModel field from a MineViewModel provider held by this
 * MembersInjector.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerActivity_MembersInjector implements MembersInjector<CustomerActivity> {
  /**
   * Read lazily: get is invoked inside injectMembers, once per call.
   */
  private final Provider<MineViewModel> mineViewModelProvider;

  public CustomerActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<CustomerActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new CustomerActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(CustomerActivity instance) {
    // Delegates to the static setter, so direct and provider-based injection share the same
    // assignment.
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * Stores the argument unchanged.
   */
  public static void injectMineViewModel(CustomerActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
