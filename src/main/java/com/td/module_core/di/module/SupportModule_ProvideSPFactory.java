/*
 * Supplies SPUtil by resolving a Context from its provider and passing it to
 * SupportModule.provideSP, turning a null result into a NullPointerException.
 */
package com.td.module_core.di.module;

import android.content.Context;

import com.td.module_core.utils.SPUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportModule_ProvideSPFactory implements Factory<SPUtil> {
  private final SupportModule module;

  private final Provider<Context> contextProvider;

  public SupportModule_ProvideSPFactory(SupportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SPUtil get() {
    // Each get reruns provideSP; this factory keeps no instance between calls.
    return Preconditions.checkNotNull(
        module.provideSP(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the public constructor; neither one touches the provider until get.
   */
  public static SupportModule_ProvideSPFactory create(
      SupportModule module, Provider<Context> contextProvider) {
    return new SupportModule_ProvideSPFactory(module, contextProvider);
  }

  /** Proxies {@link SupportModule#provideSP(Context)}. */
  public static SPUtil provideSP(
      SupportModule instance, Context context) {
    // Static path for callers that already hold the module and a Context.
    return Preconditions.checkNotNull(
        instance.provideSP(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
