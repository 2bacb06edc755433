/*
 * Supplies WayViewModel by delegating to VmModule.provideWayViewModel with no arguments and
 * throwing NullPointerException if the result is null.
 */
package com.td.module_core.di.module;

import com.td.module_core.viewmodel.WayViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmModule_ProvideWayViewModelFactory implements Factory<WayViewModel> {
  /**
   * This is the factory's only state, fixed at construction and read on each get.
   */
  private final VmModule module;

  public VmModule_ProvideWayViewModelFactory(VmModule module) {
    this.module = module;
  }

  @Override
  public WayViewModel get() {
    return Preconditions.checkNotNull(
        module.provideWayViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VmModule_ProvideWayViewModelFactory create(VmModule module) {
    return new VmModule_ProvideWayViewModelFactory(module);
  }

  /** Proxies {@link VmModule#provideWayViewModel()}. */
  public static WayViewModel provideWayViewModel(VmModule instance) {
    // Static path with the same non-null rule, needing no factory instance.
    return Preconditions.checkNotNull(
        instance.provideWayViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
