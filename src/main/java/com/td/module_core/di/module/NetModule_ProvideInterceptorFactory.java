/*
 * Dagger factory that calls NetModule.provideInterceptor() on every get(). It caches nothing, so
 * whether one interceptor is shared depends on how the component wraps this factory.
 */
package com.td.module_core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final NetModule module;

  public NetModule_ProvideInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module);
  }

  public static NetModule_ProvideInterceptorFactory create(NetModule module) {
    return new NetModule_ProvideInterceptorFactory(module);
  }

  /** Proxies {@link NetModule#provideInterceptor()}. */
  public static Interceptor provideInterceptor(NetModule instance) {
    // A null from the module becomes a NullPointerException with this message instead of an
    // interceptor.
    return Preconditions.checkNotNull(
        instance.provideInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
