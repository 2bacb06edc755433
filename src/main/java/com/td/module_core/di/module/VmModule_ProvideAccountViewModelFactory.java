/*
 * Supplies AccountViewModel by calling VmModule.provideAccountViewModel, which takes no arguments,
 * and throws NullPointerException with the quoted message if it returns null.
 */
package com.td.module_core.di.module;

import com.td.module_core.viewmodel.AccountViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmModule_ProvideAccountViewModelFactory implements Factory<AccountViewModel> {
  /**
   * This is the only dependency; no providers are needed because the module method takes no
   * inputs.
   */
  private final VmModule module;

  public VmModule_ProvideAccountViewModelFactory(VmModule module) {
    this.module = module;
  }

  @Override
  public AccountViewModel get() {
    return Preconditions.checkNotNull(
        module.provideAccountViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VmModule_ProvideAccountViewModelFactory create(VmModule module) {
    return new VmModule_ProvideAccountViewModelFactory(module);
  }

  /** Proxies {@link VmModule#provideAccountViewModel()}. */
  public static AccountViewModel provideAccountViewModel(VmModule instance) {
    // Static path with the same non-null rule, for callers holding the module.
    return Preconditions.checkNotNull(
        instance.provideAccountViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
