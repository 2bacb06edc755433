/*
 * Supplies the LocationService that SupportModule.provideLocationService builds from a Context;
 * get resolves the Context from its provider at call time, then null-checks the result.
 */
package com.td.module_core.di.module;

import android.content.Context;

import com.td.module_core.utils.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  private final SupportModule module;

  /**
   * Held as a Provider rather than a Context, so resolution waits until get runs.
   */
  private final Provider<Context> contextProvider;

  public SupportModule_ProvideLocationServiceFactory(
      SupportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationService get() {
    // A null from the module becomes a NullPointerException carrying the quoted message, so
    // injection sites never receive null.
    return Preconditions.checkNotNull(
        module.provideLocationService(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SupportModule_ProvideLocationServiceFactory create(
      SupportModule module, Provider<Context> contextProvider) {
    return new SupportModule_ProvideLocationServiceFactory(module, contextProvider);
  }

  /** Proxies {@link SupportModule#provideLocationService(Context)}. */
  public static LocationService provideLocationService(
      SupportModule instance, Context context) {
    // Same call and null rule, without a factory instance.
    return Preconditions.checkNotNull(
        instance.provideLocationService(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
