/*
 * Writes a CommonViewModel into MainActivity's commonViewModel field. injectMembers asks the
 * provider for a value on every call. The static injectCommonViewModel lets a component such as
 * DaggerVmComponent assign a value it already holds without creating an injector.
 */
package com.td.mobao.ui;

import com.td.module_core.viewmodel.CommonViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CommonViewModel> commonViewModelProvider;

  public MainActivity_MembersInjector(Provider<CommonViewModel> commonViewModelProvider) {
    this.commonViewModelProvider = commonViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<CommonViewModel> commonViewModelProvider) {
    return new MainActivity_MembersInjector(commonViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectCommonViewModel(instance, commonViewModelProvider.get());
  }

  public static void injectCommonViewModel(MainActivity instance,
      CommonViewModel commonViewModel) {
    instance.commonViewModel = commonViewModel;
  }
}
