/*
 * Lists the given RedPackageInfo entries vertically in a title-less dialog. The list is set once
 * at construction, and the confirm button only dismisses.
 */
package com.td.service_home.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.data.net.entities.RedPackageInfo
import com.td.service_home.R
import com.td.service_home.adapter.RedPackageAdapter
import kotlinx.android.synthetic.main.home_red_package_dialog.view.*

/**
 * 首页红包：列出获得的墨宝券/积分
 */
class RedPackageDialog(context: Context, list: List<RedPackageInfo>) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(context, R.layout.home_red_package_dialog, null)
        setContentView(view)
        val redPackageAdapter = RedPackageAdapter()
        view.packageRv.layoutManager = LinearLayoutManager(context)
        view.packageRv.adapter = redPackageAdapter
        // An empty list leaves the list area without rows; nothing here hides the dialog in that
        // case.
        redPackageAdapter.setNewData(list)
        view.confirmTv.setOnClickListener { dismiss() }
    }
}
