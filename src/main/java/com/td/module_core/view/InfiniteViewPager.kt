/*
 * A ViewPager that reports Int.MAX_VALUE pages and starts in the middle, so users can swipe either
 * way. Items are cached by absolute page position in items, with the initial list placed from
 * START onward. Any other position is either cycled from the list or, once a callback is set,
 * produced by OnNeedAddDataCallback from its neighbour, recursively. Pages are built by the
 * ViewHolderCreator and tracked in holders while attached. The callback is consulted only for
 * positions not yet cached.
 */
package com.td.module_core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 左右无限滑动的 ViewPager：初始数据之外的页由 OnNeedAddDataCallback 按相邻页给出(没有回调时循环初始数据)
 */
@Suppress("UNCHECKED_CAST")
class InfiniteViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Maps absolute page position to item; filled lazily and only cleared by setData.
     */
    private val items = HashMap<Int, Any?>()
    /**
     * Holders currently attached, keyed by page position; destroyItem removes them.
     */
    private val holders = HashMap<Int, ViewHolder<View, Any?>>()
    private var list: List<Any?> = emptyList()
    private var creator: ViewHolderCreator<Any?>? = null
    private var callback: OnNeedAddDataCallback<Any?>? = null

    fun <T> setData(list: List<T>, creator: ViewHolderCreator<T>) {
        this.list = list
        this.creator = creator as ViewHolderCreator<Any?>
        items.clear()
        list.forEachIndexed { i, t -> items[START + i] = t }
        adapter = object : PagerAdapter() {
            // An empty list gives no pages; otherwise the count is effectively unbounded.
            override fun getCount() = if (list.isEmpty()) 0 else Int.MAX_VALUE
            override fun isViewFromObject(view: View, obj: Any) = view === (obj as ViewHolder<*, *>).view
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val holder = this@InfiniteViewPager.creator!!.create()
                holder.update(holder, itemAt(position))
                container.addView(holder.view)
                holders[position] = holder
                return holder
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView((obj as ViewHolder<*, *>).view)
                holders.remove(position)
            }
        }
        // Jumps to the first list item without animation; with 3 items and no callback, page
        // START-1 then shows the last item.
        setCurrentItem(START, false)
    }

    fun <T> setOnNeedAddDataCallback(callback: OnNeedAddDataCallback<T>) {
        this.callback = callback as OnNeedAddDataCallback<Any?>
    }

    /**
     * Throws if the current page has not been instantiated.
     */
    fun getCurrentItemViewHolder(): ViewHolder<View, *> = holders[currentItem]!!

    private fun itemAt(position: Int): Any? {
        if (items.containsKey(position)) return items[position]
        val cb = callback
        val t = when {
            // floorMod keeps the index non-negative: with list size 3, position START-1 gives 2
            // and START+4 gives 1.
            cb == null -> list[Math.floorMod(position - START, list.size)]
            // Each new item comes from its neighbour, which may itself be derived, so the chain
            // walks back towards cached positions.
            position > START -> cb.addLast(position, itemAt(position - 1))
            else -> cb.addFirst(position, itemAt(position + 1))
        }
        items[position] = t
        return t
    }

    abstract class ViewHolderCreator<T> {
        abstract fun create(): ViewHolder<View, T>
    }

    interface OnNeedAddDataCallback<T> {
        fun addFirst(position: Int, current: T): T
        fun addLast(position: Int, current: T): T
    }

    abstract class ViewHolder<V : View, T>(view: V?) {
        val view: V = view!!
        abstract fun update(holder: ViewHolder<V, T>?, t: T?)
    }

    companion object {
        /**
         * Equals 1073741823, leaving about a billion pages on each side.
         */
        private const val START = Int.MAX_VALUE / 2
    }
}
