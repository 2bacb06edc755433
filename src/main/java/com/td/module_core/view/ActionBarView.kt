/*
 * A title bar view that inflates its layout into itself, fills the title and right-side text from
 * XML attributes, and lets callers set a back handler, a right-side handler, the title, and either
 * a right text or a right icon.
 */
package com.td.module_core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.td.module_core.R
import kotlinx.android.synthetic.main.action_bar_view.view.*

/**
 * 标题栏：左侧返回、中间标题、右侧文字或图标菜单
 */
class ActionBarView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.action_bar_view, this)
        // Reads the barTitle and barRightText attributes; a missing attribute gives null and
        // leaves that text empty, and recycle releases the TypedArray once both are read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarView)
        barTitleTv.text = a.getString(R.styleable.ActionBarView_barTitle)
        barRightTv.text = a.getString(R.styleable.ActionBarView_barRightText)
        a.recycle()
    }

    fun backClick(block: () -> Unit) = barBackIv.setOnClickListener { block() }

    // The same block serves the right text and the right icon, so whichever one is showing
    // triggers it.
    fun rightClick(block: () -> Unit) {
        barRightTv.setOnClickListener { block() }
        barRightIv.setOnClickListener { block() }
    }

    fun setTitle(title: String?) {
        barTitleTv.text = title
    }

    fun setRightMenu(text: String) {
        barRightTv.text = text
    }

    // Switches the right side from text to icon; setRightMenu only changes the text, so the text
    // stays hidden after this call.
    fun setImageResource(@DrawableRes res: Int) {
        barRightTv.visibility = GONE
        barRightIv.visibility = VISIBLE
        barRightIv.setImageResource(res)
    }
}
