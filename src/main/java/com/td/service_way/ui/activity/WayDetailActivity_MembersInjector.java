/*
 * Injects the two view models a WayDetailActivity needs, wayViewModel and courseViewModel, each
 * drawn from its own provider. The static per-field setters let a component assign either field
 * from values it already holds, without building this injector.
 */
package com.td.service_way.ui.activity;

import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.WayViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WayDetailActivity_MembersInjector implements MembersInjector<WayDetailActivity> {
  private final Provider<WayViewModel> wayViewModelProvider;

  private final Provider<CourseViewModel> courseViewModelProvider;

  public WayDetailActivity_MembersInjector(Provider<WayViewModel> wayViewModelProvider,
      Provider<CourseViewModel> courseViewModelProvider) {
    this.wayViewModelProvider = wayViewModelProvider;
    this.courseViewModelProvider = courseViewModelProvider;
  }

  public static MembersInjector<WayDetailActivity> create(
      Provider<WayViewModel> wayViewModelProvider,
      Provider<CourseViewModel> courseViewModelProvider) {
    return new WayDetailActivity_MembersInjector(wayViewModelProvider, courseViewModelProvider);
  }

  @Override
  public void injectMembers(WayDetailActivity instance) {
    injectWayViewModel(instance, wayViewModelProvider.get());
    // The way view model is fetched and assigned before the course one, and both get() calls run
    // on every injection.
    injectCourseViewModel(instance, courseViewModelProvider.get());
  }

  public static void injectWayViewModel(WayDetailActivity instance, WayViewModel wayViewModel) {
    instance.wayViewModel = wayViewModel;
  }

  /**
   * Stores whatever it is given, including null, with no check.
   */
  public static void injectCourseViewModel(WayDetailActivity instance,
      CourseViewModel courseViewModel) {
    instance.courseViewModel = courseViewModel;
  }
}
