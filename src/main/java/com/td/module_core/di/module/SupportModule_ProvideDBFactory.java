/*
 * Supplies the AppDatabase from SupportModule.provideDB, resolving a Context from its provider on
 * each get and throwing NullPointerException with the quoted message when the module returns null.
 */
package com.td.module_core.di.module;

import android.content.Context;

import com.td.module_core.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportModule_ProvideDBFactory implements Factory<AppDatabase> {
  private final SupportModule module;

  private final Provider<Context> contextProvider;

  public SupportModule_ProvideDBFactory(SupportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // This factory does no caching, so whether one database instance is shared depends on
    // provideDB itself or on whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.provideDB(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SupportModule_ProvideDBFactory create(
      SupportModule module, Provider<Context> contextProvider) {
    return new SupportModule_ProvideDBFactory(module, contextProvider);
  }

  /** Proxies {@link SupportModule#provideDB(Context)}. */
  public static AppDatabase provideDB(SupportModule instance, Context context) {
    // Static entry for callers that hold the module and a Context directly.
    return Preconditions.checkNotNull(
        instance.provideDB(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
