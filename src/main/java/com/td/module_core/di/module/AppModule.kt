/*
 * Supplies the constructor-given `Context` to any module that includes this one.
 */
package com.td.module_core.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

/**
 * @Description: 单例的组件的基础类，或者叫上下文的类
 */
@Module
class AppModule(private val context: Context) {

    @Provides
    fun provideContext(): Context {
        return context
    }
}
