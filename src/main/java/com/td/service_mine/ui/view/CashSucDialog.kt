/*
 * Builds a white, centred, two-line notice in code: a message and a button that only dismisses.
 * The dialog is title-less and takes no data.
 */
package com.td.service_mine.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 提现申请成功提示
 */
class CashSucDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This is 20dp in pixels. At density 2.0 it is 40px, so the sides get 80px and the top and
        // bottom 40px.
        val pad = (20 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad * 2, pad, pad * 2, pad)
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply {
                text = "提现申请已提交，请耐心等待到账"
                setTextColor(Color.parseColor("#333333"))
            })
            addView(TextView(context).apply {
                text = "我知道了"
                setPadding(0, pad, 0, 0)
                setTextColor(Color.parseColor("#FF7800"))
                setOnClickListener { dismiss() }
            })
        })
    }
}
