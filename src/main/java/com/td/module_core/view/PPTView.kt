/*
 * A page-flipping viewer for a list of image urls. A ViewPager fills the view, a page counter sits
 * bottom-right, and a back button appears top-left in full-screen mode. setNewData replaces the
 * url list and refreshes both the pager and the counter. The counter also updates on page
 * selection and on setCurrentPosition. The adapter reads images directly, so the list should only
 * change through setNewData.
 */
package com.td.module_core.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.td.module_core.utils.loadImage

/**
 * 文档(ppt 图片)翻页控件，右下角显示页码；全屏时左上角有返回
 */
class PPTView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Holds this view's own copy of the urls; the adapter reads it directly.
     */
    private val images = ArrayList<String>()
    private val pager = ViewPager(context)
    private val indexTv = TextView(context)
    private val backIv = ImageView(context)

    init {
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size
            // instantiateItem returns the ImageView itself, so identity is the match.
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            // Forces every attached page to be rebuilt on notifyDataSetChanged, so new urls
            // replace old images even at the same positions.
            override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
            override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(context).also {
                loadImage(context, images[position], it)
                container.addView(it)
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showIndex()
        })
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indexTv.setTextColor(Color.WHITE)
        indexTv.setBackgroundColor(Color.parseColor("#66000000"))
        indexTv.setPadding(16, 4, 16, 4)
        addView(indexTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        backIv.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        backIv.setColorFilter(Color.WHITE)
        backIv.setPadding(30, 30, 30, 30)
        backIv.visibility = GONE
        // Added last so it draws above the pager and the counter.
        addView(backIv)
    }

    private fun showIndex() {
        // The page index is zero-based, so page index 2 of 10 shows "3/10"; an empty list shows
        // nothing.
        indexTv.text = if (images.isEmpty()) "" else "${pager.currentItem + 1}/${images.size}"
    }

    /**
     * A null list clears all pages.
     */
    fun setNewData(images: List<String>?) {
        this.images.clear()
        images?.let { this.images.addAll(it) }
        pager.adapter?.notifyDataSetChanged()
        showIndex()
    }

    fun setFullScreen(fullScreen: Boolean) {
        backIv.visibility = if (fullScreen) VISIBLE else GONE
        setBackgroundColor(if (fullScreen) Color.BLACK else Color.TRANSPARENT)
    }

    fun getCurrentPosition() = pager.currentItem

    /**
     * showIndex runs here too, so the label refreshes even when the page does not change.
     */
    fun setCurrentPosition(position: Int) {
        pager.currentItem = position
        showIndex()
    }

    fun backClick(block: () -> Unit) = backIv.setOnClickListener { block() }
}
