/*
 * Supplies the OkHttp Cache: get resolves a Context from its provider, passes it to
 * NetModule.provideCache and throws NullPointerException if the module returns null.
 */
package com.td.module_core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetModule module;

  /**
   * Resolved inside get rather than at construction, so the Context only needs to be available
   * once a Cache is requested.
   */
  private final Provider<Context> contextProvider;

  public NetModule_ProvideCacheFactory(NetModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.provideCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideCacheFactory create(NetModule module, Provider<Context> contextProvider) {
    return new NetModule_ProvideCacheFactory(module, contextProvider);
  }

  /** Proxies {@link NetModule#provideCache(Context)}. */
  public static Cache provideCache(NetModule instance, Context context) {
    // Static path with the same null rule, for a caller that already has a Context.
    return Preconditions.checkNotNull(
        instance.provideCache(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
