/*
 * Assigns BaseApplication's two injected fields, baseAppComponent and accountRepo, from providers.
 * injectMembers asks each provider once per call, component first and repository second. The
 * static methods each write one field directly, for a component that already holds the value.
 */
package com.td.module_core.base;

import com.td.module_core.data.repository.AccountRepo;
import com.td.module_core.di.component.AppComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<AppComponent> baseAppComponentProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public BaseApplication_MembersInjector(Provider<AppComponent> baseAppComponentProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.baseAppComponentProvider = baseAppComponentProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<AppComponent> baseAppComponentProvider, Provider<AccountRepo> accountRepoProvider) {
    return new BaseApplication_MembersInjector(baseAppComponentProvider, accountRepoProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // Writes straight into the fields. This compiles because both fields are non-private and this
    // class is in BaseApplication's package.
    injectBaseAppComponent(instance, baseAppComponentProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
  }

  public static void injectBaseAppComponent(BaseApplication instance,
      AppComponent baseAppComponent) {
    instance.baseAppComponent = baseAppComponent;
  }

  public static void injectAccountRepo(BaseApplication instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }
}
