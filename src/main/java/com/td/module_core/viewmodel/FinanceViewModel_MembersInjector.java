/*
 * Assigns a FinanceViewModel's FinanceRepo, AccountRepo and IWXAPI fields after the view model
 * exists. Each dependency comes from its own Provider, stored at construction and queried each
 * time injectMembers runs. The results go through static setters that write the fields directly,
 * so the setters can also be called alone with values obtained elsewhere.
 */
package com.td.module_core.viewmodel;

import com.td.module_core.data.repository.AccountRepo;
import com.td.module_core.data.repository.FinanceRepo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinanceViewModel_MembersInjector implements MembersInjector<FinanceViewModel> {
  private final Provider<FinanceRepo> financeRepoProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<IWXAPI> wxapiProvider;

  public FinanceViewModel_MembersInjector(
      Provider<FinanceRepo> financeRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<IWXAPI> wxapiProvider) {
    this.financeRepoProvider = financeRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.wxapiProvider = wxapiProvider;
  }

  public static MembersInjector<FinanceViewModel> create(
      Provider<FinanceRepo> financeRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<IWXAPI> wxapiProvider) {
    return new FinanceViewModel_MembersInjector(financeRepoProvider, accountRepoProvider, wxapiProvider);
  }

  @Override
  public void injectMembers(FinanceViewModel instance) {
    // Order matters only when a provider fails. An exception from one get() leaves the earlier
    // fields set and the later ones, including wxapi, unset.
    injectFinanceRepo(instance, financeRepoProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
    injectWxapi(instance, wxapiProvider.get());
  }

  public static void injectFinanceRepo(FinanceViewModel instance, FinanceRepo financeRepo) {
    instance.financeRepo = financeRepo;
  }

  public static void injectAccountRepo(FinanceViewModel instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectWxapi(FinanceViewModel instance, IWXAPI wxapi) {
    instance.wxapi = wxapi;
  }
}
