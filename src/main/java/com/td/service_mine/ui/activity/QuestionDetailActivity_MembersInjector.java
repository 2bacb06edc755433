/*
 * Fills the mineViewModel field of a QuestionDetailActivity using a stored Provider of
 * MineViewModel. injectMembers pulls one value per call and routes it through the static
 * injectMineViewModel.
 */
package com.td.service_mine.ui.activity;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionDetailActivity_MembersInjector implements MembersInjector<QuestionDetailActivity> {
  private final Provider<MineViewModel> mineViewModelProvider;

  public QuestionDetailActivity_MembersInjector(Provider<MineViewModel> mineViewModelProvider) {
    this.mineViewModelProvider = mineViewModelProvider;
  }

  public static MembersInjector<QuestionDetailActivity> create(
      Provider<MineViewModel> mineViewModelProvider) {
    return new QuestionDetailActivity_MembersInjector(mineViewModelProvider);
  }

  @Override
  public void injectMembers(QuestionDetailActivity instance) {
    // get runs before the setter, so with a null instance the provider is still queried and the
    // field write then throws.
    injectMineViewModel(instance, mineViewModelProvider.get());
  }

  public static void injectMineViewModel(QuestionDetailActivity instance,
      MineViewModel mineViewModel) {
    instance.mineViewModel = mineViewModel;
  }
}
