/*
 * Bootstraps the Sophix hotfix framework before the real application runs. attachBaseContext
 * installs MultiDex and configures SophixManager with the app version, keys and a patch-status
 * callback. onCreate then asks for a newer patch. The callback records a restart flag in shared
 * preferences for code 12, and the nested stub names App as the application Sophix hands control
 * to.
 */
package com.td.mobao

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.multidex.MultiDex
import com.taobao.sophix.SophixApplication
import com.taobao.sophix.SophixEntry
import com.taobao.sophix.SophixManager
import com.taobao.sophix.listener.PatchLoadStatusListener
import com.td.module_core.utils.SPUtil

/**
 * hotfix
 * Sophix入口类，专门用于初始化Sophix，不应包含任何业务逻辑。
 * 此类必须继承自SophixApplication。
 */
class SophixStubApplication : SophixApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        // Configuration happens here rather than in onCreate, so SophixManager is set up before
        // onCreate queries for patches.
        initSopHix()
    }

    override fun onCreate() {
        super.onCreate()
        SophixManager.getInstance().queryAndLoadNewPatch()
    }

    private fun initSopHix() {
        val mAppVersion = "4.0.1"
        SophixManager.getInstance().setContext(this)
            .setAppVersion(mAppVersion)
            .setEnableDebug(false)
            .setSecretMetaData(
                "YOUR_APP_ID", "YOUR_APP_SECRET",
                "YOUR_RSA_SECRET"
            )
            .setPatchLoadStatusStub { mode, code, info, handlePatchVersion ->
                // 补丁加载回调通知
                if (code == 1) {
                    // 表明补丁加载成功
                    Log.i("SophixStubApplication", "sophix load patch success!")
                } else if (code == 12) {
                    // 表明新补丁生效需要重启
                    SPUtil(this@SophixStubApplication).setBoolean("CONST_SP_APP_NEED_RESTART", true)
                    Log.i("SophixStubApplication", "sophix preload patch success. restart app to make effect.")
                }
            }.initialize()
    }

    @SophixEntry(App::class)
    @Keep
    inner class RealApplicationStub

}
