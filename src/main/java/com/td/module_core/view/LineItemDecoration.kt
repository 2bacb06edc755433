/*
 * A RecyclerView decoration that reserves lineHeight pixels below items in getItemOffsets and
 * paints a rectangle into exactly that gap in onDraw. It can also draw above the first item and
 * below the last. Both methods use hasBottom and the same first-item test, so offsets and drawing
 * stay in step. The horizontal extent respects the RecyclerView's padding and the optional side
 * margins.
 */
package com.td.module_core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线：每个 item 下方一条线（最后一个除外）
 * @param height 线高 px，0 为 1px
 * @param showTopLine 第一个 item 上方也画线
 * @param showBottomLine 最后一个 item 下方也画线
 * @param isDrawStart 线画到左边缘，否则左侧留 margin
 * @param isDrawEnd 线画到右边缘，否则右侧留 margin
 * @param margin 留白 dp
 */
class LineItemDecoration(
    context: Context,
    @ColorRes color: Int,
    height: Int = 0,
    private val showTopLine: Boolean = false,
    private val showBottomLine: Boolean = false,
    private val isDrawStart: Boolean = true,
    private val isDrawEnd: Boolean = true,
    margin: Int = 15
) : RecyclerView.ItemDecoration() {
    /**
     * Zero or negative heights fall back to 1px.
     */
    private val lineHeight = if (height > 0) height else 1
    /**
     * Margin converted from dp to px, e.g. 15dp at density 3 gives 45px.
     */
    private val marginPx = margin * context.resources.displayMetrics.density
    private val paint = Paint().apply { this.color = ContextCompat.getColor(context, color) }

    /**
     * With 5 items, positions 0 to 3 get a line and position 4 gets one only with showBottomLine;
     * a list without an adapter counts as 0 items.
     */
    private fun hasBottom(position: Int, parent: RecyclerView) =
        showBottomLine || position < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have no adapter position and get no offset.
        if (position == RecyclerView.NO_POSITION) return
        outRect.set(0, if (position == 0 && showTopLine) lineHeight else 0, 0,
            if (hasBottom(position, parent)) lineHeight else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + if (isDrawStart) 0f else marginPx
        val right = parent.width - parent.paddingRight - if (isDrawEnd) 0f else marginPx
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position == 0 && showTopLine)
                // Drawn in the gap that getItemOffsets reserved above the first item.
                c.drawRect(left, (child.top - lineHeight).toFloat(), right, child.top.toFloat(), paint)
            if (hasBottom(position, parent))
                c.drawRect(left, child.bottom.toFloat(), right, (child.bottom + lineHeight).toFloat(), paint)
        }
    }
}
