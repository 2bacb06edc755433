/*
 * Completes a CourseViewModel after construction by assigning its CourseRepo and CommonRepo
 * fields. The two providers are kept from the constructor. On every call, injectMembers asks each
 * provider for a value, course repository first and then common repository, and writes it through
 * the matching static setter.
 */
package com.td.module_core.viewmodel;

import com.td.module_core.data.repository.CommonRepo;
import com.td.module_core.data.repository.CourseRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseViewModel_MembersInjector implements MembersInjector<CourseViewModel> {
  private final Provider<CourseRepo> courseRepoProvider;

  private final Provider<CommonRepo> commonRepoProvider;

  /**
   * Providers are stored without null checks, so a null one fails with a NullPointerException only
   * when injectMembers calls get() on it.
   */
  public CourseViewModel_MembersInjector(
      Provider<CourseRepo> courseRepoProvider, Provider<CommonRepo> commonRepoProvider) {
    this.courseRepoProvider = courseRepoProvider;
    this.commonRepoProvider = commonRepoProvider;
  }

  public static MembersInjector<CourseViewModel> create(
      Provider<CourseRepo> courseRepoProvider, Provider<CommonRepo> commonRepoProvider) {
    return new CourseViewModel_MembersInjector(courseRepoProvider, commonRepoProvider);
  }

  @Override
  public void injectMembers(CourseViewModel instance) {
    injectCourseRepo(instance, courseRepoProvider.get());
    injectCommonRepo(instance, commonRepoProvider.get());
  }

  public static void injectCourseRepo(CourseViewModel instance, CourseRepo courseRepo) {
    instance.courseRepo = courseRepo;
  }

  public static void injectCommonRepo(CourseViewModel instance, CommonRepo commonRepo) {
    instance.commonRepo = commonRepo;
  }
}
