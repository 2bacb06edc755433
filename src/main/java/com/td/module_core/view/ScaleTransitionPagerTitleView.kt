/*
 * A tab title that scales with the swipe on top of its colour transition, from 0.75 when
 * unselected to 1 when selected.
 */
package com.td.module_core.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 翻页时渐变颜色并缩放的标题：选中为原大小，未选中缩小到 minScale
 */
class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    private val minScale = 0.75f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Halfway in gives 0.75 + 0.25 × 0.5 = 0.875.
        scaleX = minScale + (1f - minScale) * enterPercent
        scaleY = scaleX
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Shrinks from 1 by the same amount, reaching 0.875 halfway out.
        scaleX = 1f + (minScale - 1f) * leavePercent
        scaleY = scaleX
    }
}
