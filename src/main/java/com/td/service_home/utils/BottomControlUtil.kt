/*
 * Stores the listener in the pager's tag so a repeat call replaces the old listener instead of
 * adding a second one. It also applies the listener once for the current page.
 */
package com.td.service_home.utils

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 按当前页切换底部操作栏：最后一页(评论)显示最后一个控件，其余页显示对应位置的控件(超出时用倒数第二个)
 */
fun ViewPager.attachBottomControlListener(views: List<View>) {
    (tag as? ViewPager.OnPageChangeListener)?.let { removeOnPageChangeListener(it) }
    val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val count = adapter?.count ?: 0
            // For example, with 5 pages and 3 views, pages 0 and 1 show views 0 and 1, pages 2 and
            // 3 show view 1, and page 4 shows view 2.
            val index = if (position >= count - 1) views.lastIndex else minOf(position, views.size - 2)
            views.forEachIndexed { i, view -> view.visibility = if (i == index) View.VISIBLE else View.GONE }
        }
    }
    tag = listener
    addOnPageChangeListener(listener)
    listener.onPageSelected(currentItem)
}
