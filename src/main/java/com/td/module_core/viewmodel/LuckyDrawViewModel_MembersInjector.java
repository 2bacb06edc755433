/*
 * Injects a LuckyDrawRepo and an AccountRepo into a LuckyDrawViewModel that has already been
 * built. create and the constructor both just capture the two providers. injectMembers calls get()
 * on each and forwards the result to the matching static setter, which assigns the field on the
 * instance.
 */
package com.td.module_core.viewmodel;

import com.td.module_core.data.repository.AccountRepo;
import com.td.module_core.data.repository.LuckyDrawRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckyDrawViewModel_MembersInjector implements MembersInjector<LuckyDrawViewModel> {
  private final Provider<LuckyDrawRepo> LuckyDrawRepoProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public LuckyDrawViewModel_MembersInjector(
      Provider<LuckyDrawRepo> LuckyDrawRepoProvider, Provider<AccountRepo> accountRepoProvider) {
    this.LuckyDrawRepoProvider = LuckyDrawRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  public static MembersInjector<LuckyDrawViewModel> create(
      Provider<LuckyDrawRepo> LuckyDrawRepoProvider, Provider<AccountRepo> accountRepoProvider) {
    return new LuckyDrawViewModel_MembersInjector(LuckyDrawRepoProvider, accountRepoProvider);
  }

  @Override
  public void injectMembers(LuckyDrawViewModel instance) {
    // Each call fetches again from the providers, so calling injectMembers twice replaces both
    // fields with whatever the providers return the second time.
    injectLuckyDrawRepo(instance, LuckyDrawRepoProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
  }

  public static void injectLuckyDrawRepo(LuckyDrawViewModel instance, LuckyDrawRepo LuckyDrawRepo) {
    instance.LuckyDrawRepo = LuckyDrawRepo;
  }

  public static void injectAccountRepo(LuckyDrawViewModel instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }
}
