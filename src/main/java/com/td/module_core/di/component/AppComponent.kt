/*
 * Declares the application-wide Dagger graph built from the network and support modules. Its
 * provision methods are the only bindings that dependent components such as the view model
 * component can see: context, preferences, the WeChat API, the Retrofit service, location and the
 * database.
 */
package com.td.module_core.di.component

import android.content.Context

import com.td.module_core.base.BaseApplication
import com.td.module_core.data.db.AppDatabase
import com.td.module_core.data.net.Api
import com.td.module_core.di.annotates.ApplicationScope
import com.td.module_core.di.module.NetModule
import com.td.module_core.di.module.SupportModule
import com.td.module_core.utils.LocationService
import com.td.module_core.utils.SPUtil
import com.tencent.mm.opensdk.openapi.IWXAPI

import dagger.Component

/**
 * @Description: 上下文的全局的基础组件，或者叫做核心组件
 */
@ApplicationScope
@Component(modules = [NetModule::class, SupportModule::class])
interface AppComponent {

    fun getContext(): Context;

    fun getSP(): SPUtil

    fun getWxApi(): IWXAPI

    fun getApi(): Api

    fun locationService(): LocationService

    fun getDb(): AppDatabase

    fun inject(app: BaseApplication) //application内注入
}
