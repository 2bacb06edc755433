/*
 * Gives a QuestionSearchActivity its MineViewModel. The constructor keeps the provider, and
 * injectMembers reads it once and assigns the result to the activity's mineViewModel field.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionSearchActivity_MembersInjector implements MembersInjector<QuestionSearchActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public QuestionSearchActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<QuestionSearchActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new QuestionSearchActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(QuestionSearchActivity instance) {
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  /**
   * This can be called on its own with any value, which sets the field without a provider. The
   * assignment needs the field to be non-private.
   */
  public static void injectMineViewModel(QuestionSearchActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
