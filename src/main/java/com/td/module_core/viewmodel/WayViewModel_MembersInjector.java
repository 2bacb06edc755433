/*
 * Gives a WayViewModel its WayRepo, CourseRepo and CommonRepo after the object exists. The
 * providers passed to the constructor or create are kept unchanged. injectMembers queries each one
 * in turn and hands the result to a static setter that assigns the matching field on the instance
 * directly.
 */
package com.td.module_core.viewmodel;

import com.td.module_core.data.repository.CommonRepo;
import com.td.module_core.data.repository.CourseRepo;
import com.td.module_core.data.repository.WayRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WayViewModel_MembersInjector implements MembersInjector<WayViewModel> {
  private final Provider<WayRepo> wayRepoProvider;

  private final Provider<CourseRepo> courseRepoProvider;

  private final Provider<CommonRepo> commonRepoProvider;

  public WayViewModel_MembersInjector(
      Provider<WayRepo> wayRepoProvider,
      Provider<CourseRepo> courseRepoProvider,
      Provider<CommonRepo> commonRepoProvider) {
    this.wayRepoProvider = wayRepoProvider;
    this.courseRepoProvider = courseRepoProvider;
    this.commonRepoProvider = commonRepoProvider;
  }

  public static MembersInjector<WayViewModel> create(
      Provider<WayRepo> wayRepoProvider,
      Provider<CourseRepo> courseRepoProvider,
      Provider<CommonRepo> commonRepoProvider) {
    return new WayViewModel_MembersInjector(wayRepoProvider, courseRepoProvider, commonRepoProvider);
  }

  /**
   * Every call fetches again from all three providers, so whether repeated injection reuses the
   * same repository objects depends only on how those providers were bound.
   */
  @Override
  public void injectMembers(WayViewModel instance) {
    injectWayRepo(instance, wayRepoProvider.get());
    injectCourseRepo(instance, courseRepoProvider.get());
    injectCommonRepo(instance, commonRepoProvider.get());
  }

  public static void injectWayRepo(WayViewModel instance, WayRepo wayRepo) {
    instance.wayRepo = wayRepo;
  }

  public static void injectCourseRepo(WayViewModel instance, CourseRepo courseRepo) {
    instance.courseRepo = courseRepo;
  }

  public static void injectCommonRepo(WayViewModel instance, CommonRepo commonRepo) {
    instance.commonRepo = commonRepo;
  }
}
