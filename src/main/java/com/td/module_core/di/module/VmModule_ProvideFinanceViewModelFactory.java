/*
 * Supplies FinanceViewModel through VmModule.provideFinanceViewModel, which takes no arguments; a
 * null return fails with a NullPointerException carrying the quoted message.
 */
package com.td.module_core.di.module;

import com.td.module_core.viewmodel.FinanceViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmModule_ProvideFinanceViewModelFactory
    implements Factory<FinanceViewModel> {
  private final VmModule module;

  public VmModule_ProvideFinanceViewModelFactory(VmModule module) {
    this.module = module;
  }

  @Override
  public FinanceViewModel get() {
    // No instance is kept here, so two get calls run the module method twice.
    return Preconditions.checkNotNull(
        module.provideFinanceViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VmModule_ProvideFinanceViewModelFactory create(VmModule module) {
    return new VmModule_ProvideFinanceViewModelFactory(module);
  }

  /** Proxies {@link VmModule#provideFinanceViewModel()}. */
  public static FinanceViewModel provideFinanceViewModel(
      VmModule instance) {
    // Static form with the same check, usable without building a factory.
    return Preconditions.checkNotNull(
        instance.provideFinanceViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
