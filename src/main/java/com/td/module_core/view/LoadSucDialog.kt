/*
 * A success notice built as a dialog that closes itself. It shows a large line over the tip on a
 * translucent dark panel: a check mark for IMAGE, or the caller's text for TEXT. It dismisses
 * itself 1.5 seconds after it is shown.
 */
package com.td.module_core.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 操作成功提示(关注成功、签到成功…)，显示 1.5 秒后自动关闭；TEXT 类型在提示上方显示 text(如 "+5")
 */
class LoadSucDialog(context: Context, tip: String, type: LoadType = LoadType.IMAGE, text: String = "") : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 20dp in pixels; the horizontal padding is twice that.
        val pad = (20 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad * 2, pad, pad * 2, pad)
            setBackgroundColor(Color.parseColor("#99000000"))
            addView(TextView(context).apply {
                this.text = if (type == LoadType.TEXT) text else "✓"
                textSize = 28f
                setTextColor(Color.WHITE)
            })
            addView(TextView(context).apply {
                this.text = tip
                setTextColor(Color.WHITE)
            })
        }
        setContentView(layout)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The isShowing check skips dismiss when the dialog was already closed before the delay
        // ran out.
        setOnShowListener { layout.postDelayed({ if (isShowing) dismiss() }, 1500) }
    }
}

enum class LoadType {
    IMAGE,
    TEXT
}
