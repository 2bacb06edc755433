/*
 * Provides the application-scoped helpers that need only a `Context`: the preferences wrapper, the
 * location service, a registered WeChat API object and the Room database. Each one is created once
 * per component instance.
 */
package com.td.module_core.di.module

import android.content.Context

import androidx.room.Room

import com.td.module_core.data.db.AppDatabase
import com.td.module_core.di.annotates.ApplicationScope
import com.td.module_core.utils.LocationService
import com.td.module_core.utils.LocationServiceImpl
import com.td.module_core.utils.SPUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import dagger.Module
import dagger.Provides

/**
 * @Description: 用来提供单例的额外的支持系统接口
 */
@Module(includes = [AppModule::class])
class SupportModule {

    @ApplicationScope
    @Provides
    fun provideSP(context: Context): SPUtil {
        return SPUtil(context)
    }

    @ApplicationScope
    @Provides
    fun provideLocationService(context: Context): LocationService {
        return LocationServiceImpl(context)
    }

    @ApplicationScope
    @Provides
    fun provideWxApi(context: Context): IWXAPI {
        //appId
        val appId = "YOUR_WECHAT_APP_ID"
        // The API object is registered with the same app id before it is returned, so callers
        // receive it ready to use.
        val api = WXAPIFactory.createWXAPI(context, appId)
        api.registerApp(appId)
        return api
    }

    @ApplicationScope
    @Provides
    fun provideDB(context: Context): AppDatabase {
        // Main-thread queries are allowed, so database calls can block the UI thread. When no
        // migration path exists, Room drops and recreates the tables, which discards stored data
        // on a schema version change.
        return Room.databaseBuilder(context, AppDatabase::class.java, "mobao")
                .allowMainThreadQueries()//允许main Thread
                .fallbackToDestructiveMigration()
                .build()
    }

}
