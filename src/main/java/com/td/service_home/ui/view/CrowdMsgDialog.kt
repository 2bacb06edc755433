/*
 * Displays the infoDesc of a CrowMsgInfo in a title-less dialog, showing empty text when it is
 * null, and closes on the confirm button.
 */
package com.td.service_home.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import com.td.module_core.data.net.entities.CrowMsgInfo
import com.td.service_home.R
import kotlinx.android.synthetic.main.home_crowd_msg_dialog.view.*

/**
 * 众筹消息：显示众筹活动的通知内容
 */
class CrowdMsgDialog(context: Context, info: CrowMsgInfo) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(context, R.layout.home_crowd_msg_dialog, null)
        setContentView(view)
        view.msgTv.text = info.infoDesc ?: ""
        view.confirmTv.setOnClickListener { dismiss() }
    }
}
