/*
 * Click handler that opens the "/zone/MineZoneActivity" route through ARouter with no extras,
 * whichever TextView was clicked.
 */
package com.td.service_mine.ui.fragment

import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter

//点击查看用户空间
object OpenMyZone : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        ARouter.getInstance().build("/zone/MineZoneActivity").navigation()
    }
}
