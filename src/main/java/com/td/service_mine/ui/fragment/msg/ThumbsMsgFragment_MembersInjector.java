/*
 * Fills the commonViewModel field of a ThumbsMsgFragment: injectMembers draws a CommonViewModel
 * from the stored Provider and the static injectCommonViewModel performs the assignment, which
 * other code can also call directly.
 */
package com.td.service_mine.ui.fragment.msg;

import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThumbsMsgFragment_MembersInjector implements MembersInjector<ThumbsMsgFragment> {
  /**
   * Consulted once per injectMembers call, never at construction time.
   */
  private final Provider<CommonViewModel> commonViewModelProvider;

  public ThumbsMsgFragment_MembersInjector(Provider<CommonViewModel> commonViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
  }

  public static MembersInjector<ThumbsMsgFragment> create(
      Provider<CommonViewModel> commonViewModelProvider) {
    return new ThumbsMsgFragment_MembersInjector(commonViewModelProvider);
  }

  @Override
  public void injectMembers(ThumbsMsgFragment instance) {
    injectCommonViewModel(instance, commonViewModelProvider.get());
  }

  public static void injectCommonViewModel(ThumbsMsgFragment instance,
      CommonViewModel commonViewModel) {
    // Direct assignment with no null check, so the field must not be private.
    instance.commonViewModel = commonViewModel;
  }
}
