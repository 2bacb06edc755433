/*
 * A base dialog anchored to the bottom of the screen. Subclasses pass texts and a selected index
 * to setRows, which rebuilds one scrollable row per text. Subclasses then receive the tapped index
 * in onItemClick after the dialog has closed.
 */
package com.td.module_core.view.media

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * 底部列表框：每行一段文字，选中行高亮，点击一行后关闭并回调其位置
 */
abstract class BottomListDialog(context: Context) : Dialog(context) {
    private val rows = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The ScrollView keeps long lists reachable.
        setContentView(ScrollView(context).apply { addView(rows) })
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    protected fun setRows(texts: List<String>, selected: Int) {
        rows.removeAllViews()
        texts.forEachIndexed { i, s ->
            rows.addView(TextView(context).apply {
                text = s
                setPadding(40, 30, 40, 30)
                // Only the selected index is orange; an index outside the list highlights no row.
                setTextColor(if (i == selected) Color.parseColor("#FF7800") else Color.parseColor("#333333"))
                setOnClickListener {
                    // Closes first, then reports the row index.
                    dismiss()
                    onItemClick(i)
                }
            })
        }
    }

    protected abstract fun onItemClick(position: Int)
}
