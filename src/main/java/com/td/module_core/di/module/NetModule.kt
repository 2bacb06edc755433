/*
 * Builds the networking chain. The logging interceptor and a disk cache feed one OkHttp client,
 * the client feeds Retrofit, and Retrofit creates the `Api` implementation. Dagger can't create
 * this module itself because its constructor takes arguments, so the component builder must be
 * given a `NetModule` instance, and an `AppModule` as well for the `Context`. Client, Retrofit and
 * `Api` are application-scoped, so each component instance builds them only once.
 */
package com.td.module_core.di.module

import android.content.Context

import androidx.annotation.NonNull

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.td.module_core.data.net.Api
import com.td.module_core.di.annotates.ApplicationScope

import dagger.Module
import dagger.Provides

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 *@Description:处理网络请求的类,这里为全局性的组件
 *
 */

@Module(includes = [(AppModule::class)])
class NetModule
/**
 * 构造提供通用的网络请求能力
 */
(
        @param:NonNull private val debug: Boolean,
        @param:NonNull private val baseUrl: String,
        @param:NonNull private var interceptors: ArrayList<Interceptor> = arrayListOf()
) {


    @Provides
    fun provideInterceptor(): Interceptor {
        val logger = HttpLoggingInterceptor.Logger.DEFAULT
        logger.log("okhttp")
        val loggingInterceptor = HttpLoggingInterceptor(logger)
        // `BODY` logs request and response headers and bodies; `NONE` logs nothing, so release
        // builds pay no logging cost.
        loggingInterceptor.level = if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    @Provides
    fun provideCache(context: Context): Cache {
        val httpCacheDirectory = context.cacheDir
        // 10 × 1024 × 1024 gives a cache limit of 10,485,760 bytes under the app cache directory.
        val cacheSize = (10 * 1024 * 1024).toLong() // 10 MiB
        return Cache(httpCacheDirectory, cacheSize)
    }

    @Provides
    @ApplicationScope
    fun provideOkHttpClient(interceptor: Interceptor, cache: Cache): OkHttpClient {
        val builderClient = OkHttpClient()
                .newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .cache(cache)
        // Caller-supplied interceptors are added first, in list order. The logging interceptor
        // added last therefore sees requests after those interceptors have changed them.
        for (temp: Interceptor in interceptors) {
            builderClient.addInterceptor(temp)
        }
        return builderClient.addInterceptor(interceptor).build()
    }

    @Provides
    @ApplicationScope
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Retrofit rejects a `baseUrl` whose path doesn't end in "/". `KotlinJsonAdapterFactory`
        // lets Moshi map Kotlin classes by reflection, and the RxJava2 adapter lets `Api` methods
        // return Rx types.
        val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .build()
        return retrofit
    }

    @Provides
    @ApplicationScope
    fun provideApi(retrofit: Retrofit): Api {
        return retrofit.create(Api::class.java)
    }
}
