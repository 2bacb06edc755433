/*
 * Gives a SysMsgFragment its commonViewModel: injectMembers fetches a value from the held Provider
 * and hands it to the static injectCommonViewModel, which only assigns the field.
 */
package com.td.service_mine.ui.fragment.msg;

import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SysMsgFragment_MembersInjector implements MembersInjector<SysMsgFragment> {
  /**
   * Each injectMembers call triggers one get() here; any caching is up to the provider.
   */
  private final Provider<CommonViewModel> commonViewModelProvider;

  public SysMsgFragment_MembersInjector(Provider<CommonViewModel> commonViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
  }

  public static MembersInjector<SysMsgFragment> create(
      Provider<CommonViewModel> commonViewModelProvider) {
    return new SysMsgFragment_MembersInjector(commonViewModelProvider);
  }

  @Override
  public void injectMembers(SysMsgFragment instance) {
    injectCommonViewModel(instance, commonViewModelProvider.get());
  }

  public static void injectCommonViewModel(SysMsgFragment instance,
      CommonViewModel commonViewModel) {
    // A null argument is not rejected and is stored as given.
    instance.commonViewModel = commonViewModel;
  }
}
