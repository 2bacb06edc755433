/*
 * Builds the application-wide object graph. The Builder collects three modules, the constructor
 * wires one provider per binding in initialize, and the accessor methods return objects from those
 * providers. Network objects chain from the interceptor and cache to an OkHttpClient, then
 * Retrofit, then the Api. Every provider wrapped in DoubleCheck creates its object once per
 * component and then reuses it. inject fills a BaseApplication with this component and with a
 * newly built AccountRepo, whose preference helper and Api come from the shared providers.
 */
package com.td.module_core.di.component;

import android.content.Context;

import com.td.module_core.base.BaseApplication;
import com.td.module_core.base.BaseApplication_MembersInjector;
import com.td.module_core.data.db.AppDatabase;
import com.td.module_core.data.net.Api;
import com.td.module_core.data.repository.AccountRepo;
import com.td.module_core.data.repository.AccountRepo_Factory;
import com.td.module_core.data.repository.AccountRepo_MembersInjector;
import com.td.module_core.di.module.AppModule;
import com.td.module_core.di.module.AppModule_ProvideContextFactory;
import com.td.module_core.di.module.NetModule;
import com.td.module_core.di.module.NetModule_ProvideApiFactory;
import com.td.module_core.di.module.NetModule_ProvideCacheFactory;
import com.td.module_core.di.module.NetModule_ProvideInterceptorFactory;
import com.td.module_core.di.module.NetModule_ProvideOkHttpClientFactory;
import com.td.module_core.di.module.NetModule_ProvideRetrofitFactory;
import com.td.module_core.di.module.SupportModule;
import com.td.module_core.di.module.SupportModule_ProvideDBFactory;
import com.td.module_core.di.module.SupportModule_ProvideLocationServiceFactory;
import com.td.module_core.di.module.SupportModule_ProvideSPFactory;
import com.td.module_core.di.module.SupportModule_ProvideWxApiFactory;
import com.td.module_core.utils.LocationService;
import com.td.module_core.utils.SPUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Not memoized: each get runs the module's context method again. Several factories below take
   * this provider as their Context source.
   */
  private Provider<Context> provideContextProvider;

  private Provider<SPUtil> provideSPProvider;

  /**
   * The interceptor and cache providers are not memoized themselves, but they are read only when
   * the memoized OkHttpClient provider first builds its client.
   */
  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<LocationService> provideLocationServiceProvider;

  private Provider<IWXAPI> provideWxApiProvider;

  private Provider<AppDatabase> provideDBProvider;

  /**
   * Kept so getContext can call the module method directly instead of going through
   * provideContextProvider.
   */
  private final AppModule appModule;

  private DaggerAppComponent(
      NetModule netModuleParam, AppModule appModuleParam, SupportModule supportModuleParam) {

    this.appModule = appModuleParam;
    // initialize has to finish here, because every accessor reads a provider field that stays null
    // until it is assigned.
    initialize(netModuleParam, appModuleParam, supportModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached: each call constructs a new AccountRepo. Two callers therefore get distinct
   * repositories, which share the same SPUtil and Api instances.
   */
  private AccountRepo getAccountRepo() {
    return injectAccountRepo(AccountRepo_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final NetModule netModuleParam,
      final AppModule appModuleParam,
      final SupportModule supportModuleParam) {
    // Assignment order matters. A factory captures the provider fields it receives at creation, so
    // provideContextProvider must be set before the SP, cache, location, IWXAPI and database
    // factories, and each network provider before the one that wraps it.
    this.provideContextProvider = AppModule_ProvideContextFactory.create(appModuleParam);
    this.provideSPProvider =
        DoubleCheck.provider(SupportModule_ProvideSPFactory.create(supportModuleParam, provideContextProvider));
    this.provideInterceptorProvider =
        NetModule_ProvideInterceptorFactory.create(netModuleParam);
    this.provideCacheProvider =
        NetModule_ProvideCacheFactory.create(netModuleParam, provideContextProvider);
    // DoubleCheck makes the first get build the client and every later get return that same
    // client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(netModuleParam, provideInterceptorProvider, provideCacheProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(netModuleParam, provideOkHttpClientProvider));
    this.provideApiProvider =
        DoubleCheck.provider(NetModule_ProvideApiFactory.create(netModuleParam, provideRetrofitProvider));
    this.provideLocationServiceProvider =DoubleCheck.provider(
        SupportModule_ProvideLocationServiceFactory.create(
            supportModuleParam, provideContextProvider));
    this.provideWxApiProvider =
        DoubleCheck.provider(
            SupportModule_ProvideWxApiFactory.create(supportModuleParam, provideContextProvider));
    this.provideDBProvider =
        DoubleCheck.provider(
            SupportModule_ProvideDBFactory.create(supportModuleParam, provideContextProvider));
  }

  @Override
  public void inject(BaseApplication baseApplication) {
    injectBaseApplication(baseApplication);
  }

  @Override
  public Api getApi() {
    return provideApiProvider.get();
  }

  @Override
  public Context getContext() {
    // Calls the module method on each request rather than reading the stored provider; both paths
    // end in the same module method.
    return AppModule_ProvideContextFactory.provideContext(appModule);
  }

  @Override
  public SPUtil getSP() {
    return provideSPProvider.get();
  }

  @Override
  public LocationService locationService() {
    return provideLocationServiceProvider.get();
  }

  @Override
  public IWXAPI getWxApi() {
    return provideWxApiProvider.get();
  }

  @Override
  public AppDatabase getDb() {
    return provideDBProvider.get();
  }

  private AccountRepo injectAccountRepo(AccountRepo instance) {
    // SPUtil is injected before the Api. On the first call, provideApiProvider.get() builds the
    // whole chain: Api, Retrofit, OkHttpClient, interceptor and cache.
    AccountRepo_MembersInjector.injectSpUtil(instance, provideSPProvider.get());
    AccountRepo_MembersInjector.injectApi(instance, provideApiProvider.get());
    return instance;
  }

  private BaseApplication injectBaseApplication(BaseApplication instance) {
    // The component itself is injected first. A new AccountRepo is then built and filled on every
    // inject call.
    BaseApplication_MembersInjector.injectBaseAppComponent(instance, this);
    BaseApplication_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    return instance;
  }

  /**
   * netModule and appModule must be set before build. supportModule is optional.
   */
  public static final class Builder {
    private NetModule netModule;

    private AppModule appModule;

    private SupportModule supportModule;

    private Builder() {}

    public Builder netModule(NetModule netModule) {
      // checkNotNull throws NullPointerException on a null argument, so a module cannot be cleared
      // by passing null.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder supportModule(SupportModule supportModule) {
      this.supportModule = Preconditions.checkNotNull(supportModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if either required module was never set.
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // SupportModule is the only module with a fallback: its no-argument constructor is used when
      // none was supplied.
      if (supportModule == null) {
        this.supportModule = new SupportModule();
      }
      return new DaggerAppComponent(netModule, appModule, supportModule);
    }
  }
}
