/*
 * A placeholder for empty lists: one grey text centred horizontally below a 60dp top gap, whose
 * default text can be replaced with a preset tip from EmptyType.
 */
package com.td.module_core.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 列表无数据时显示的提示
 */
class EmptyView(context: Context) : FrameLayout(context) {
    private val tipTv = TextView(context).apply {
        text = "暂无数据"
        textSize = 14f
        setTextColor(Color.parseColor("#999999"))
        // 60dp converted to pixels, e.g. 180px at density 3.
        setPadding(0, (60 * resources.displayMetrics.density).toInt(), 0, 0)
    }

    init {
        addView(tipTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
    }

    fun setEmptyType(type: EmptyType) {
        tipTv.text = type.tip
    }
}

enum class EmptyType(val tip: String) {
    COMMENT("暂无评论"),
    COLLECT("暂无收藏"),
    MSG("暂无消息")
}
