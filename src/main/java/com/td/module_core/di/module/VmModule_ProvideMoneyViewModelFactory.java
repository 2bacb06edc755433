/*
 * Supplies MoneyViewModel from VmModule.provideMoneyViewModel, which takes no inputs, and rejects
 * a null result with a NullPointerException carrying the quoted message.
 */
package com.td.module_core.di.module;

import com.td.module_core.viewmodel.MoneyViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmModule_ProvideMoneyViewModelFactory implements Factory<MoneyViewModel> {
  private final VmModule module;

  public VmModule_ProvideMoneyViewModelFactory(VmModule module) {
    this.module = module;
  }

  @Override
  public MoneyViewModel get() {
    // The module is asked again on every get; any reuse has to come from the module or from a
    // wrapper.
    return Preconditions.checkNotNull(
        module.provideMoneyViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VmModule_ProvideMoneyViewModelFactory create(VmModule module) {
    return new VmModule_ProvideMoneyViewModelFactory(module);
  }

  /** Proxies {@link VmModule#provideMoneyViewModel()}. */
  public static MoneyViewModel provideMoneyViewModel(VmModule instance) {
    // Static form for callers holding the module directly.
    return Preconditions.checkNotNull(
        instance.provideMoneyViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
