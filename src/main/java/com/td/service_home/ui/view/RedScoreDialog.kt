/*
 * Puts the given score string unchanged into a fixed sentence in a title-less dialog that closes
 * on confirm. For example, "50" reads 恭喜获得50积分.
 */
package com.td.service_home.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import com.td.service_home.R
import kotlinx.android.synthetic.main.home_red_score_dialog.view.*

/**
 * 积分红包：显示获得的积分
 */
class RedScoreDialog(context: Context, score: String) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(context, R.layout.home_red_score_dialog, null)
        setContentView(view)
        view.scoreTv.text = "恭喜获得${score}积分"
        view.confirmTv.setOnClickListener { dismiss() }
    }
}
