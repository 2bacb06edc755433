/*
 * The app's concrete Application: after BaseApplication's setup it starts ARouter and LogUtil
 * using the debuggable flag, and exposes a typed singleton and a logout that clears the stored
 * account.
 */
package com.td.mobao

import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseApplication
import com.td.module_core.utils.LogUtil

/**
 * 真正的 Application（由 SophixStubApplication 交接过来）
 */
class App : BaseApplication() {

    companion object {
        fun getInstance(): App = BaseApplication.instance as App
    }

    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
        LogUtil.init(isDebug())
    }

    /**
     * 清除登录信息
     */
    fun exitLogin() {
        accountRepo.exitAccount()
    }
}
