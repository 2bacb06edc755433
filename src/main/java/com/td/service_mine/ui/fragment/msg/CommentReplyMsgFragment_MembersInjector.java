/*
 * Sets a fragment's commonViewModel field from a Provider: injectMembers pulls one CommonViewModel
 * from the stored provider and passes it to the static injectCommonViewModel, which does the plain
 * field write, so a caller that already holds a value can use the static method alone.
 */
package com.td.service_mine.ui.fragment.msg;

import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentReplyMsgFragment_MembersInjector implements MembersInjector<CommentReplyMsgFragment> {
  /**
   * Asked for a value on every injectMembers call, so whether fragments share one CommonViewModel
   * depends on this provider.
   */
  private final Provider<CommonViewModel> commonViewModelProvider;

  public CommentReplyMsgFragment_MembersInjector(
      Provider<CommonViewModel> commonViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
  }

  public static MembersInjector<CommentReplyMsgFragment> create(
      Provider<CommonViewModel> commonViewModelProvider) {
    return new CommentReplyMsgFragment_MembersInjector(commonViewModelProvider);
  }

  @Override
  public void injectMembers(CommentReplyMsgFragment instance) {
    injectCommonViewModel(instance, commonViewModelProvider.get());
  }

  public static void injectCommonViewModel(CommentReplyMsgFragment instance,
      CommonViewModel commonViewModel) {
    // The value is stored with no null check, so a null argument leaves the field null.
    instance.commonViewModel = commonViewModel;
  }
}
