/*
 * Supplies CommonViewModel from the argument-free VmModule.provideCommonViewModel, turning a null
 * return into a NullPointerException with the quoted message.
 */
package com.td.module_core.di.module;

import com.td.module_core.viewmodel.CommonViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmModule_ProvideCommonViewModelFactory implements Factory<CommonViewModel> {
  private final VmModule module;

  public VmModule_ProvideCommonViewModelFactory(VmModule module) {
    this.module = module;
  }

  @Override
  public CommonViewModel get() {
    // Every get calls the module again; any reuse of one view model has to come from the module or
    // from outside this factory.
    return Preconditions.checkNotNull(
        module.provideCommonViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VmModule_ProvideCommonViewModelFactory create(VmModule module) {
    return new VmModule_ProvideCommonViewModelFactory(module);
  }

  /** Proxies {@link VmModule#provideCommonViewModel()}. */
  public static CommonViewModel provideCommonViewModel(VmModule instance) {
    // Static equivalent for callers already holding the module.
    return Preconditions.checkNotNull(
        instance.provideCommonViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
