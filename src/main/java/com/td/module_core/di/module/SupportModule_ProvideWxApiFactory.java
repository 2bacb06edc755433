/*
 * Supplies the IWXAPI handle produced by SupportModule.provideWxApi from a Context resolved
 * through a provider, failing with NullPointerException if the module returns null.
 */
package com.td.module_core.di.module;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportModule_ProvideWxApiFactory implements Factory<IWXAPI> {
  private final SupportModule module;

  private final Provider<Context> contextProvider;

  public SupportModule_ProvideWxApiFactory(
      SupportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IWXAPI get() {
    // The Context is fetched on every get, just before the module call, so no Context is touched
    // when the factory is only created.
    return Preconditions.checkNotNull(
        module.provideWxApi(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SupportModule_ProvideWxApiFactory create(
      SupportModule module, Provider<Context> contextProvider) {
    return new SupportModule_ProvideWxApiFactory(module, contextProvider);
  }

  /** Proxies {@link SupportModule#provideWxApi(Context)}. */
  public static IWXAPI provideWxApi(SupportModule instance, Context context) {
    // Static form with the same non-null rule, taking the Context directly.
    return Preconditions.checkNotNull(
        instance.provideWxApi(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
