package com.td.service_login.ui.activity

import android.content.Intent
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseApplication

class LoginCompleteObserver(internal val activity: LoginActivity) :
    Observer<Boolean> {
    /**
     * Runs the same way for true, false or null.
     */
    override fun onChanged(isLogin: Boolean?) {
        // Clears the tracked activities and starts the main page in a fresh task. The login page
        // finishes only after arrival.
        BaseApplication.getInstance().removeAllActivity()

        val intent = ARouter.getInstance().build("/app/MainActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        intent.navigation(activity, FinishLoginOnArrival(this))
    }
}
