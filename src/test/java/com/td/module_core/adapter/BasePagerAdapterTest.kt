/*
 * Drives one TextAdapter in a RecyclerView through a sequence of setPageData calls. loadRequests
 * counts the load-more callbacks, and the rows are read back after each step. show() drains the
 * main looper and lays the list out on a 480 by 4000 area, so rows become children and load-more
 * can fire. The steps share a single test because each one depends on the data and the request
 * count left by the step before it.
 */
package com.td.module_core.adapter

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.view.EmptyView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 分页列表：第一页替换、后续页追加、不满一页不再加载、第一页为空显示空布局 */
@RunWith(RobolectricTestRunner::class)
class BasePagerAdapterTest {

    /**
     * Each string is written into text1 of simple_list_item_1, so every row is a TextView that
     * shownTexts can read.
     */
    class TextAdapter : BasePagerAdapter<String>(android.R.layout.simple_list_item_1) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(android.R.id.text1, item)
        }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
    private val adapter = TextAdapter()
    private var loadRequests = 0

    /**
     * For example, page(10, 10) gives "item10" through "item19".
     */
    private fun page(from: Int, size: Int) = (from until from + size).map { "item$it" }

    /**
     * The looper is idled both before and after layout, so work posted by the data update or by
     * the layout pass runs before the assertions.
     */
    private fun show() {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0)
        list.layout(0, 0, 480, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Children that are not TextViews, such as the FrameLayout holding the empty view, are
     * skipped.
     */
    private fun shownTexts() = (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? TextView)?.text?.toString() }

    @Test
    fun pages() {
        activity.setContentView(list)
        // A preload number of 100 is larger than any page here, so a load-more request can fire as
        // soon as rows are shown, provided more pages are allowed.
        adapter.setPreLoadNumber(100)
        adapter.setOnLoadMoreListener({ loadRequests++ }, list)
        list.adapter = adapter
        adapter.setEmptyView(EmptyView(activity))

        adapter.setPageData(listOf(), 1)
        show()
        // After an empty first page, the only child is a FrameLayout that wraps the EmptyView.
        assertTrue(((list.getChildAt(0) as FrameLayout).getChildAt(0)) is EmptyView)

        adapter.setPageData(page(0, 10), 1)
        show()
        assertEquals(page(0, 10), adapter.data)
        assertEquals("item0", shownTexts().first())
        // One full page of 10 leads to exactly one load-more request. The second page of 10 is
        // appended, making 20 items and 2 requests.
        assertEquals(1, loadRequests)

        adapter.setPageData(page(10, 10), 2)
        show()
        assertEquals(page(0, 20), adapter.data)
        assertEquals(2, loadRequests)

        // 不满一页：没有更多，不再请求下一页
        BasePagerAdapter.setPageData(adapter, page(20, 3), 3)
        // The companion setPageData with 3 items as page 3 still appends, giving 23 items.
        // loadRequests stays at 2, because a page shorter than the earlier ones ends further
        // loading.
        show()
        assertEquals(page(0, 23), adapter.data)
        assertEquals(2, loadRequests)

        // 刷新回到第一页：替换
        adapter.setPageData(page(100, 2), 1, isNest = true)
        // Page 1 with isNest = true replaces all 23 items with the two new ones, and both are
        // shown.
        show()
        assertEquals(listOf("item100", "item101"), shownTexts())
    }
}
