/*
 * Click handler that opens the "/zone/FollowActivity" route through ARouter with the int extra
 * "type" set to 2; OpenFollowList opens the same route with 1.
 */
package com.td.service_mine.ui.fragment

import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter

object OpenFansList : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        ARouter.getInstance()
            .build("/zone/FollowActivity")
            .withInt("type", 2).navigation()
    }
}
