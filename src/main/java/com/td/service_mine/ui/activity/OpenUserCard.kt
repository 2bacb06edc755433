/*
 * Click handler for a RelativeLayout that starts OtherCardActivity from the observer's activity,
 * passing the user's id as the "userId" extra, or 0 when that id is null.
 */
package com.td.service_mine.ui.activity

import android.content.Intent
import android.widget.RelativeLayout

import com.td.module_core.data.net.entities.UserInfo

class OpenUserCard(private val closure: HomePageInfoObserver, private val info: UserInfo):((RelativeLayout) -> Unit){
    override fun invoke(layout: RelativeLayout) {
        val intent = Intent()
        intent.setClass(closure.activity, OtherCardActivity::class.java)
        intent.putExtra("userId", info.userId ?: 0)
        closure.activity.startActivity(intent)
    }
}
