/*
 * Sets a TeacherActivity's moneyViewModel field: injectMembers takes one MoneyViewModel from the
 * stored Provider and passes it to the static injectMoneyViewModel, which only performs the field
 * write and can be called on its own.
 */
package com.td.service_money.ui.activity;

import com.td.module_core.viewmodel.MoneyViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TeacherActivity_MembersInjector implements MembersInjector<TeacherActivity> {
  /**
   * Queried once per injectMembers call, so sharing of the view model depends on this provider.
   */
  private final Provider<MoneyViewModel> moneyViewModelProvider;

  public TeacherActivity_MembersInjector(Provider<MoneyViewModel> moneyViewModelProvider) {
    this.moneyViewModelProvider = moneyViewModelProvider;
  }

  public static MembersInjector<TeacherActivity> create(
      Provider<MoneyViewModel> moneyViewModelProvider) {
    return new TeacherActivity_MembersInjector(moneyViewModelProvider);
  }

  @Override
  public void injectMembers(TeacherActivity instance) {
    injectMoneyViewModel(instance, moneyViewModelProvider.get());
  }

  public static void injectMoneyViewModel(TeacherActivity instance,
      MoneyViewModel moneyViewModel) {
    // No null check; a null argument is stored unchanged.
    instance.moneyViewModel = moneyViewModel;
  }
}
