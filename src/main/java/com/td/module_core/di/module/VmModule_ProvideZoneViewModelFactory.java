/*
 * Supplies ZoneViewModel from the argument-free VmModule.provideZoneViewModel, turning a null
 * return into a NullPointerException with the quoted message.
 */
package com.td.module_core.di.module;

import com.td.module_core.viewmodel.ZoneViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmModule_ProvideZoneViewModelFactory implements Factory<ZoneViewModel> {
  private final VmModule module;

  public VmModule_ProvideZoneViewModelFactory(VmModule module) {
    this.module = module;
  }

  @Override
  public ZoneViewModel get() {
    // Nothing is cached, so every get calls the module again.
    return Preconditions.checkNotNull(
        module.provideZoneViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module; the view model is built later, in get.
   */
  public static VmModule_ProvideZoneViewModelFactory create(VmModule module) {
    return new VmModule_ProvideZoneViewModelFactory(module);
  }

  /** Proxies {@link VmModule#provideZoneViewModel()}. */
  public static ZoneViewModel provideZoneViewModel(VmModule instance) {
    // Static form for callers already holding a VmModule.
    return Preconditions.checkNotNull(
        instance.provideZoneViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
