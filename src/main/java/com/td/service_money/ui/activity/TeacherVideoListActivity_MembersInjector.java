/*
 * Fills the moneyViewModel field of a TeacherVideoListActivity: the held Provider is asked for a
 * value inside injectMembers, and the static injectMoneyViewModel does the direct assignment, the
 * same setter the component calls without building this object.
 */
package com.td.service_money.ui.activity;

import com.td.module_core.viewmodel.MoneyViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TeacherVideoListActivity_MembersInjector implements MembersInjector<TeacherVideoListActivity> {
  /**
   * One get() per injected activity; nothing is fetched at construction.
   */
  private final Provider<MoneyViewModel> moneyViewModelProvider;

  public TeacherVideoListActivity_MembersInjector(
      Provider<MoneyViewModel> moneyViewModelProvider) {
    this.moneyViewModelProvider = moneyViewModelProvider;
  }

  public static MembersInjector<TeacherVideoListActivity> create(
      Provider<MoneyViewModel> moneyViewModelProvider) {
    return new TeacherVideoListActivity_MembersInjector(moneyViewModelProvider);
  }

  @Override
  public void injectMembers(TeacherVideoListActivity instance) {
    injectMoneyViewModel(instance, moneyViewModelProvider.get());
  }

  public static void injectMoneyViewModel(TeacherVideoListActivity instance,
      MoneyViewModel moneyViewModel) {
    // Plain field write, so the activity's field must be reachable from this package.
    instance.moneyViewModel = moneyViewModel;
  }
}
