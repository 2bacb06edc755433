/*
 * Supplies the OkHttpClient that NetModule.provideOkHttpClient builds from an Interceptor and a
 * Cache. Each get resolves both inputs from the providers held here, then calls the module once
 * and throws NullPointerException if it returns null.
 */
package com.td.module_core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Cache> cacheProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the interceptor provider is asked before the cache
    // provider. Nothing is cached, so each get may build a new client unless the module or the
    // providers reuse one.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(interceptorProvider.get(), cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<Cache> cacheProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, interceptorProvider, cacheProvider);
  }

  /** Proxies {@link NetModule#provideOkHttpClient(Interceptor, Cache)}. */
  public static OkHttpClient provideOkHttpClient(
      NetModule instance, Interceptor httpLoggingInterceptor, Cache cache) {
    // Static form taking already resolved inputs; the same null rule applies.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(httpLoggingInterceptor, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
