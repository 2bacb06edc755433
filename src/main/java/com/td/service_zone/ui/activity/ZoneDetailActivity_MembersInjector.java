/*
 * Sets the two view-model fields of a ZoneDetailActivity, zoneViewModel and courseViewModel, each
 * from its own Provider kept since construction. injectMembers reads both providers and passes
 * each value to a static setter. The setters can also be called on their own.
 */
package com.td.service_zone.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.ZoneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneDetailActivity_MembersInjector implements MembersInjector<ZoneDetailActivity> {
  private final Provider<ZoneViewModel> zoneViewModelProvider;

  private final Provider<CourseViewModel> courseViewModelProvider;

  /**
   * Both providers are stored as given. The argument order, zone first and then course, must match
   * create.
   */
  public ZoneDetailActivity_MembersInjector(Provider<ZoneViewModel> zoneViewModelProvider,
      Provider<CourseViewModel> courseViewModelProvider) {
    this.zoneViewModelProvider = zoneViewModelProvider;
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<ZoneDetailActivity> create(
      Provider<ZoneViewModel> zoneViewModelProvider,
      Provider<CourseViewModel> courseViewModelProvider) {
    return new ZoneDetailActivity_MembersInjector(zoneViewModelProvider, courseViewModelProvider);
  }

  @Override
  public void injectMembers(ZoneDetailActivity instance) {
    // The zone field is set before the course field. If the first get() throws, the course field
    // is left unassigned.
    injectZoneViewModel(instance, zoneViewModelProvider.get());
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectZoneViewModel(ZoneDetailActivity instance,
      ZoneViewModel zoneViewModel) {
    instance.zoneViewModel = zoneViewModel;
  }

  /**
   * Writes only courseViewModel and leaves zoneViewModel as it was.
   */
  public static void injectCourseViewModel(ZoneDetailActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
