/*
 * Fills a FollowMsgFragment's commonViewModel field: the instance keeps a Provider, and
 * injectMembers asks it for a CommonViewModel each time before delegating to the static setter,
 * which writes the field directly.
 */
package com.td.service_mine.ui.fragment.msg;

import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowMsgFragment_MembersInjector implements MembersInjector<FollowMsgFragment> {
  /**
   * Read only inside injectMembers, one get() call per injected fragment.
   */
  private final Provider<CommonViewModel> commonViewModelProvider;

  public FollowMsgFragment_MembersInjector(Provider<CommonViewModel> commonViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
  }

  public static MembersInjector<FollowMsgFragment> create(
      Provider<CommonViewModel> commonViewModelProvider) {
    return new FollowMsgFragment_MembersInjector(commonViewModelProvider);
  }

  @Override
  public void injectMembers(FollowMsgFragment instance) {
    injectCommonViewModel(instance, commonViewModelProvider.get());
  }

  public static void injectCommonViewModel(FollowMsgFragment instance,
      CommonViewModel commonViewModel) {
    // Direct field write, so the fragment's field must stay visible to this package.
    instance.commonViewModel = commonViewModel;
  }
}
