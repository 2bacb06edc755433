/*
 * Wires four repositories (money, account, common and course) into a MoneyViewModel after it has
 * been constructed. The injector holds one Provider per repository. injectMembers asks the
 * providers for values in that fixed order and passes each value to a static setter that writes
 * the field directly on the instance. The static setters can also be used alone, for example to
 * put a substitute repository into one field while leaving the other three as they are.
 */
package com.td.module_core.viewmodel;

import com.td.module_core.data.repository.AccountRepo;
import com.td.module_core.data.repository.CommonRepo;
import com.td.module_core.data.repository.CourseRepo;
import com.td.module_core.data.repository.MoneyRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyViewModel_MembersInjector implements MembersInjector<MoneyViewModel> {
  private final Provider<MoneyRepo> moneyRepoProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CommonRepo> commonRepoProvider;

  private final Provider<CourseRepo> courseRepoProvider;

  /**
   * No argument is checked here, so a null provider surfaces only later, as a NullPointerException
   * inside injectMembers.
   */
  public MoneyViewModel_MembersInjector(
      Provider<MoneyRepo> moneyRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<CommonRepo> commonRepoProvider,
      Provider<CourseRepo> courseRepoProvider) {
    this.moneyRepoProvider = moneyRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.commonRepoProvider = commonRepoProvider;
    this.courseRepoProvider = courseRepoProvider;
  }

  public static MembersInjector<MoneyViewModel> create(
      Provider<MoneyRepo> moneyRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<CommonRepo> commonRepoProvider,
      Provider<CourseRepo> courseRepoProvider) {
    return new MoneyViewModel_MembersInjector(moneyRepoProvider, accountRepoProvider, commonRepoProvider, courseRepoProvider);
  }

  @Override
  public void injectMembers(MoneyViewModel instance) {
    // If moneyRepoProvider.get() throws, none of the four fields change. If a later get() throws,
    // the earlier fields keep their new values.
    injectMoneyRepo(instance, moneyRepoProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
    injectCommonRepo(instance, commonRepoProvider.get());
    injectCourseRepo(instance, courseRepoProvider.get());
  }

  public static void injectMoneyRepo(MoneyViewModel instance, MoneyRepo moneyRepo) {
    instance.moneyRepo = moneyRepo;
  }

  public static void injectAccountRepo(MoneyViewModel instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectCommonRepo(MoneyViewModel instance, CommonRepo commonRepo) {
    instance.commonRepo = commonRepo;
  }

  public static void injectCourseRepo(MoneyViewModel instance, CourseRepo courseRepo) {
    instance.courseRepo = courseRepo;
  }
}
