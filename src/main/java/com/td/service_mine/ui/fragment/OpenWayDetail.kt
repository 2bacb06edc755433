/*
 * Opens the detail route for the tapped row, passing its resId as "wayId", or 0 when resId is
 * null.
 */
package com.td.service_mine.ui.fragment

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.service_mine.adapter.MineWayAdapter

//点击item
object OpenWayDetail : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast expects this listener to be attached only to a MineWayAdapter.
        with(adapter as MineWayAdapter) {

            val wayInfo = data[position]
            ARouter.getInstance().build("/way/WayDetailActivity")
                .withInt("wayId", wayInfo.resId ?: 0).navigation()
        }
    }

}
