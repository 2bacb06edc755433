/*
 * Supplies MineViewModel by calling the argument-free VmModule.provideMineViewModel and failing
 * with NullPointerException if it returns null.
 */
package com.td.module_core.di.module;

import com.td.module_core.viewmodel.MineViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmModule_ProvideMineViewModelFactory implements Factory<MineViewModel> {
  private final VmModule module;

  public VmModule_ProvideMineViewModelFactory(VmModule module) {
    this.module = module;
  }

  @Override
  public MineViewModel get() {
    // Each get repeats the module call, because nothing is stored between calls.
    return Preconditions.checkNotNull(
        module.provideMineViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creating the factory does not call the module; that waits for get.
   */
  public static VmModule_ProvideMineViewModelFactory create(VmModule module) {
    return new VmModule_ProvideMineViewModelFactory(module);
  }

  /** Proxies {@link VmModule#provideMineViewModel()}. */
  public static MineViewModel provideMineViewModel(
      VmModule instance) {
    // Static equivalent with the same rule.
    return Preconditions.checkNotNull(
        instance.provideMineViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
