/*
 * Supplies Api to the injection graph: get pulls a Retrofit from its provider, passes it to
 * NetModule.provideApi and throws NullPointerException with the quoted message if the module
 * returns null.
 */
package com.td.module_core.di.module;

import com.td.module_core.data.net.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideApiFactory implements Factory<Api> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    // Nothing is cached here, so every get fetches Retrofit again and calls provideApi again.
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideApiFactory create(NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideApi(Retrofit)}. */
  public static Api provideApi(
      NetModule instance, Retrofit retrofit) {
    // Same null check as get, for callers that already hold the module and a Retrofit.
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
