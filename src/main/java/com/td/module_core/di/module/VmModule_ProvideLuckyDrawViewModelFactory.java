/*
 * Supplies LuckyDrawViewModel from VmModule.provideLuckyDrawViewModel with no inputs, turning a
 * null return into a NullPointerException so injection sites never get null.
 */
package com.td.module_core.di.module;

import com.td.module_core.viewmodel.LuckyDrawViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmModule_ProvideLuckyDrawViewModelFactory
    implements Factory<LuckyDrawViewModel> {
  private final VmModule module;

  public VmModule_ProvideLuckyDrawViewModelFactory(VmModule module) {
    this.module = module;
  }

  @Override
  public LuckyDrawViewModel get() {
    // The module method runs on each call; this factory holds nothing but the module reference.
    return Preconditions.checkNotNull(
        module.provideLuckyDrawViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VmModule_ProvideLuckyDrawViewModelFactory create(VmModule module) {
    return new VmModule_ProvideLuckyDrawViewModelFactory(module);
  }

  /** Proxies {@link VmModule#provideLuckyDrawViewModel()}. */
  public static LuckyDrawViewModel provideLuckyDrawViewModel(
      VmModule instance) {
    // Static path for callers that already have a VmModule instance.
    return Preconditions.checkNotNull(
        instance.provideLuckyDrawViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
