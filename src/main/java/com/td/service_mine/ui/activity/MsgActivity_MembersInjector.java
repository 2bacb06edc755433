/*
 * Fills a MsgActivity's commonViewModel field with a CommonViewModel obtained from the provider
 * held by this MembersInjector.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgActivity_MembersInjector implements MembersInjector<MsgActivity> {
  /**
   * Kept unevaluated until injection; constructing the injector does not call get.
   */
  private final Provider<CommonViewModel> commonViewModelProvider;

  public MsgActivity_MembersInjector(Provider<CommonViewModel> commonViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
  }

  public static MembersInjector<MsgActivity> create(
      Provider<CommonViewModel> commonViewModelProvider) {
    return new MsgActivity_MembersInjector(commonViewModelProvider);
  }

  @Override
  public void injectMembers(MsgActivity instance) {
    // Exceptions from the provider propagate before the field is touched.
    injectCommonViewModel(instance, commonViewModelProvider.get());
  }

  /**
   * Assigns the argument as given.
   */
  public static void injectCommonViewModel(MsgActivity instance,
      CommonViewModel commonViewModel) {
    instance.commonViewModel = commonViewModel;
  }
}
