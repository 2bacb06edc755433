/*
 * Gates ARouter navigation so that routes listed in checkUrlArray continue only when a login user
 * id is set; otherwise it shows a toast and interrupts the route, and every other route continues.
 */
package com.td.service_login.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.td.module_core.base.BaseApplication
import com.td.module_core.utils.LogUtil
import com.td.module_core.utils.ToastUtil

@Interceptor(priority = 1)
class LoginInterceptor : IInterceptor{

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (checkUrlArray.contains(postcard?.path)){
            // An empty user id counts as logged out.
            if (BaseApplication.getInstance().getLoginUserId().isEmpty()){
                ToastUtil.toast(BaseApplication.getContext(),"请先登录")
                // Passing null interrupts without an error cause.
                callback?.onInterrupt(null)
            }else{
                callback?.onContinue(postcard)
            }
        }else{
            callback?.onContinue(postcard)
        }

    }

    override fun init(context: Context?) {
        LogUtil.d("LoginInterceptor init")
    }

    /**
     * Exact path matches only, so a null postcard path never matches.
     */
    private val checkUrlArray = listOf(
        "/login/ChangePhoneActivity"
    )
}
