/*
 * Sets the CommonRepo and SPUtil fields on an existing CommonViewModel, reading each from a
 * Provider held since construction. injectMembers pulls both values on every call and passes them
 * to static setters that assign the package-visible fields directly.
 */
package com.td.module_core.viewmodel;

import com.td.module_core.data.repository.CommonRepo;
import com.td.module_core.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonViewModel_MembersInjector implements MembersInjector<CommonViewModel> {
  private final Provider<CommonRepo> commonRepoProvider;

  private final Provider<SPUtil> spUtilProvider;

  public CommonViewModel_MembersInjector(
      Provider<CommonRepo> commonRepoProvider, Provider<SPUtil> spUtilProvider) {
    this.commonRepoProvider = commonRepoProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<CommonViewModel> create(
      Provider<CommonRepo> commonRepoProvider, Provider<SPUtil> spUtilProvider) {
    return new CommonViewModel_MembersInjector(commonRepoProvider, spUtilProvider);
  }

  @Override
  public void injectMembers(CommonViewModel instance) {
    injectCommonRepo(instance, commonRepoProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  public static void injectCommonRepo(CommonViewModel instance, CommonRepo commonRepo) {
    instance.commonRepo = commonRepo;
  }

  /**
   * Can be called without an injector instance, for example to put a chosen SPUtil into a view
   * model. A null argument is stored as is, since nothing is checked.
   */
  public static void injectSpUtil(CommonViewModel instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
