/*
 * Fills the three dependency fields of an AccountViewModel that has already been constructed. The
 * constructor or create stores one Provider per dependency. injectMembers later asks each Provider
 * for a value and hands it to the matching static setter, which writes straight into the
 * instance's field, so those fields must be visible within this package. Nothing is cached here,
 * and every injectMembers call asks the providers again.
 */
package com.td.module_core.viewmodel;

import android.content.Context;

import com.td.module_core.data.repository.AccountRepo;
import com.td.module_core.data.repository.CommonRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountViewModel_MembersInjector implements MembersInjector<AccountViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CommonRepo> commonRepoProvider;

  private final Provider<Context> contextProvider;

  public AccountViewModel_MembersInjector(
      Provider<AccountRepo> accountRepoProvider,
      Provider<CommonRepo> commonRepoProvider,
      Provider<Context> contextProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.commonRepoProvider = commonRepoProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AccountViewModel> create(
      Provider<AccountRepo> accountRepoProvider,
      Provider<CommonRepo> commonRepoProvider,
      Provider<Context> contextProvider) {
    return new AccountViewModel_MembersInjector(accountRepoProvider, commonRepoProvider, contextProvider);
  }

  @Override
  public void injectMembers(AccountViewModel instance) {
    // Values are fetched and assigned one at a time in this order. If a get() throws, the
    // repositories set before it stay set and the remaining fields are left untouched.
    injectAccountRepo(instance, accountRepoProvider.get());
    injectCommonRepo(instance, commonRepoProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectAccountRepo(AccountViewModel instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectCommonRepo(AccountViewModel instance, CommonRepo commonRepo) {
    instance.commonRepo = commonRepo;
  }

  public static void injectContext(AccountViewModel instance, Context context) {
    instance.context = context;
  }
}
