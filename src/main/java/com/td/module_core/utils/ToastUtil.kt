/*
 * Shows toasts from any thread by posting to the main looper, and skips null or empty text. The
 * context-free overload uses BaseApplication.context, so it needs BaseApplication.onCreate to have
 * run.
 */
package com.td.module_core.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.td.module_core.base.BaseApplication

/**
 * @description： 吐司（ARouter 拦截器等在子线程调用，统一转到主线程显示）
 */
object ToastUtil {

    fun toast(context: Context, msg: String?, isShort: Boolean = false) {
        if (msg.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, msg, if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
        }
    }

    fun toast(msg: String?, isShort: Boolean = false) = toast(BaseApplication.context, msg, isShort)
}
