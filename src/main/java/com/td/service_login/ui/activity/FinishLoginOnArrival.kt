package com.td.service_login.ui.activity

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

/**
 * Closes the login activity once the router reaches the main page. Found, lost and interrupted
 * routes leave it open.
 */
class FinishLoginOnArrival internal constructor(private val owner: LoginCompleteObserver) : NavigationCallback{
    override fun onFound(postcard: Postcard?) {
    }

    override fun onLost(postcard: Postcard?) {
    }

    override fun onArrival(postcard: Postcard?) {
        owner.activity.finish()
    }

    override fun onInterrupt(postcard: Postcard?) {
    }
}
