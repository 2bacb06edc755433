/*
 * Supplies CourseViewModel by delegating to VmModule.provideCourseViewModel with no inputs and
 * rejecting a null result with a NullPointerException.
 */
package com.td.module_core.di.module;

import com.td.module_core.viewmodel.CourseViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmModule_ProvideCourseViewModelFactory implements Factory<CourseViewModel> {
  /**
   * The module is the only state; it is stored once and used on every get.
   */
  private final VmModule module;

  public VmModule_ProvideCourseViewModelFactory(VmModule module) {
    this.module = module;
  }

  @Override
  public CourseViewModel get() {
    return Preconditions.checkNotNull(
        module.provideCourseViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without calling the module; the view model is produced only when get runs.
   */
  public static VmModule_ProvideCourseViewModelFactory create(VmModule module) {
    return new VmModule_ProvideCourseViewModelFactory(module);
  }

  /** Proxies {@link VmModule#provideCourseViewModel()}. */
  public static CourseViewModel provideCourseViewModel(VmModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCourseViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
