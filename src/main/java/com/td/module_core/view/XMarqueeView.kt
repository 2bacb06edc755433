/*
 * A vertical ticker: setAdapter builds one child per adapter item, and the ViewFlipper cycles
 * through them every 3 seconds. Each item slides in from below and out upward over half a second.
 */
package com.td.module_core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper

/**
 * 上下滚动的跑马灯，每条由 XMarqueeViewAdapter 创建并绑定
 */
class XMarqueeView(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    init {
        flipInterval = 3000
        // Offsets are fractions of the view's own height, so 1 means one height below.
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
    }

    private fun slide(from: Float, to: Float) = TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
        TranslateAnimation.RELATIVE_TO_SELF, from, TranslateAnimation.RELATIVE_TO_SELF, to
    ).apply { duration = 500 }

    fun setAdapter(adapter: XMarqueeViewAdapter<*>) {
        // Stopping and clearing first means a second call replaces the items rather than appending
        // to them.
        stopFlipping()
        removeAllViews()
        for (position in 0 until adapter.getItemCount()) {
            val view = adapter.onCreateView(this)
            adapter.onBindView(this, view, position)
            addView(view)
        }
        // A single item stays still, and an empty adapter leaves the view empty.
        if (childCount > 1) startFlipping()
    }
}

abstract class XMarqueeViewAdapter<T>(protected var mDatas: List<T>) {
    fun getItemCount() = mDatas.size
    abstract fun onCreateView(parent: XMarqueeView?): View
    abstract fun onBindView(parent: View?, view: View, position: Int)
}
