/*
 * Populates the MineRepo, AccountRepo and CommonRepo fields of an existing MineViewModel. Three
 * providers are captured when the injector is built. injectMembers draws one value from each in
 * declaration order and passes it to a static setter that assigns the field directly, which
 * requires those fields to be reachable from this package.
 */
package com.td.module_core.viewmodel;

import com.td.module_core.data.repository.AccountRepo;
import com.td.module_core.data.repository.CommonRepo;
import com.td.module_core.data.repository.MineRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineViewModel_MembersInjector implements MembersInjector<MineViewModel> {
  private final Provider<MineRepo> mineRepoProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CommonRepo> commonRepoProvider;

  public MineViewModel_MembersInjector(
      Provider<MineRepo> mineRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<CommonRepo> commonRepoProvider) {
    this.mineRepoProvider = mineRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.commonRepoProvider = commonRepoProvider;
  }

  public static MembersInjector<MineViewModel> create(
      Provider<MineRepo> mineRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<CommonRepo> commonRepoProvider) {
    return new MineViewModel_MembersInjector(mineRepoProvider, accountRepoProvider, commonRepoProvider);
  }

  /**
   * Assumes a non-null instance. A null one makes the first setter throw a NullPointerException,
   * but only after mineRepoProvider.get() has already run, because arguments are evaluated before
   * the call.
   */
  @Override
  public void injectMembers(MineViewModel instance) {
    injectMineRepo(instance, mineRepoProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
    injectCommonRepo(instance, commonRepoProvider.get());
  }

  public static void injectMineRepo(MineViewModel instance, MineRepo mineRepo) {
    instance.mineRepo = mineRepo;
  }

  public static void injectAccountRepo(MineViewModel instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectCommonRepo(MineViewModel instance, CommonRepo commonRepo) {
    instance.commonRepo = commonRepo;
  }
}
