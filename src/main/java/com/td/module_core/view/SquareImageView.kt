/*
 * An ImageView that passes its width spec as the height spec, so its height is measured under the
 * same constraint as its width.
 */
package com.td.module_core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 高等于宽的图片
 */
class SquareImageView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
