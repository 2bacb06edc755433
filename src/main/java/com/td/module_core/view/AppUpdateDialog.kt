/*
 * A TipDialog for a new app version whose content is the version description; confirming opens the
 * download url through an ACTION_VIEW intent, and a null url just closes the dialog.
 */
package com.td.module_core.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.td.module_core.data.net.entities.AppVersionInfo
import kotlinx.android.synthetic.main.tip_dialog.view.*

/**
 * 新版本提示：确认后用浏览器打开下载地址；强制更新(vforce == "1")时不能取消
 */
class AppUpdateDialog(activity: Activity, info: AppVersionInfo) :
    TipDialog(activity, "发现新版本", info.vdesc ?: "", "立即更新", confirm = {
        info.url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }) {
    // Forced only when vforce is exactly "1"; it is initialised before init runs, so setCancelable
    // sees the right value.
    private val force = info.vforce == "1"

    init {
        setCancelable(!force)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (force) view.tipCancelTv.visibility = View.GONE
    }
}
