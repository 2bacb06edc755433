/*
 * Spaces and paints the gaps between RecyclerView rows, asking an ItemTitleGroup for each
 * position's title. getItemOffsets reserves a tall gap above rows with a non-empty title and a
 * short gap otherwise. onDraw then fills each reserved gap with a background colour and, for
 * titled rows, draws the title inside it. Both methods apply the same title test, so the painted
 * band matches the reserved space.
 */
package com.td.service_mine.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.td.service_mine.R

class CommuneItemDecoration(private val mContext: Context, private val itemTitleGroup: ItemTitleGroup) : RecyclerView.ItemDecoration() {

    private var textPaint: TextPaint
    private var bgPaint: Paint
    private var normalHeight: Int = 0
    private var titleHeight: Int = 0
    private var leftPadding: Int = 0

    init {
        // Pixel sizes are read once here. The short gap is for untitled rows, the tall gap for
        // titled rows, and leftPadding is the title's x offset.
        normalHeight = mContext.resources.getDimensionPixelOffset(R.dimen.dp_10)
        titleHeight = mContext.resources.getDimensionPixelOffset(R.dimen.dp_48)
        leftPadding = mContext.resources.getDimensionPixelOffset(R.dimen.dp_15)

        textPaint = TextPaint()
        textPaint.textSize = mContext.resources.getDimensionPixelOffset(R.dimen.sp_13).toFloat()
        textPaint.isAntiAlias = true
        textPaint.color = Color.parseColor("#212832")

        bgPaint = Paint()
        bgPaint.color = Color.parseColor("#F2F4F7")
        bgPaint.isAntiAlias = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val currentPos = parent.getChildLayoutPosition(view)
        val currentTitle = itemTitleGroup.getTitle(currentPos)
        // Null and empty titles are treated alike and get the short gap.
        if (currentTitle.isNullOrEmpty()) {
            outRect.top = normalHeight
        } else {
            outRect.top = titleHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // Covers only attached children, so gaps are repainted for the visible rows on each draw
        // pass.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val currentPos = parent.getChildAdapterPosition(child)
            val currentTitle = itemTitleGroup.getTitle(currentPos)
            if (currentTitle.isNullOrEmpty()) {
                // Fills upward from the child's top by the reserved height, across the child's
                // measured width from x=0.
                c.drawRect(0f, (child.top - normalHeight).toFloat(), child.measuredWidth.toFloat(), child.top.toFloat(), bgPaint)
            } else {
                // For example, top 200, title height 96, ascent -20 and descent 5 put the centre
                // at 152 and the baseline at 159.5.
                c.drawRect(0f, (child.top - titleHeight).toFloat(), child.measuredWidth.toFloat(), child.top.toFloat(), bgPaint)
                // baseline chosen so the text is vertically centred in the title area
                c.drawText(currentTitle, leftPadding.toFloat()
                        , (child.top - titleHeight / 2f) - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2, textPaint)
            }
        }
    }

    /**
     * onDraw may pass RecyclerView.NO_POSITION (-1), so implementations should handle it.
     */
    interface ItemTitleGroup{
        fun getTitle(position: Int): String?
    }
}
