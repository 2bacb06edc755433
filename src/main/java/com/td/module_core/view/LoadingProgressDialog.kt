/*
 * A progress dialog that cannot be cancelled, with a spinner and a label. The label starts as a
 * loading text and is replaced by a percentage once setProgress is called.
 */
package com.td.module_core.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 上传进度框
 */
class LoadingProgressDialog(context: Context) : Dialog(context) {
    private val progressTv = TextView(context).apply {
        text = "加载中..."
        setTextColor(Color.WHITE)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps do nothing, so the owner must dismiss it.
        setCancelable(false)
        val pad = (20 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.parseColor("#99000000"))
            addView(ProgressBar(context))
            addView(progressTv)
        })
    }

    fun setProgress(progress: Int) {
        // Shows the value as given, e.g. 42 becomes "42%", with no clamping.
        progressTv.text = "$progress%"
    }
}
