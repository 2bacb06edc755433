/*
 * Base for BaseQuickAdapter lists fed page by page. Callers pass each response to setPageData with
 * the requested page number, either directly or through the companion helper.
 */
package com.td.module_core.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 分页列表适配器：第一页替换数据，后续页追加；不满一页时没有更多数据
 */
abstract class BasePagerAdapter<T>(@LayoutRes layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    companion object {
        //接口每页条数
        const val PAGE_SIZE = 10

        fun <T> setPageData(adapter: BasePagerAdapter<T>, data: List<T>?, pageNum: Int) {
            adapter.setPageData(data, pageNum)
        }
    }

    /**
     * @param isNest 列表嵌套在滚动布局里（这里的 BRVAH 替身没有“没有更多”的底部视图，无需隐藏）
     */
    fun setPageData(data: List<T>?, pageNum: Int, isNest: Boolean = false) {
        // A null response counts as an empty page: on page 1 it clears the list, and since 0 <
        // PAGE_SIZE it also ends loading.
        val list = data ?: listOf()
        if (pageNum == 1) setNewData(list.toMutableList()) else addData(list)
        // With PAGE_SIZE 10, a page of 7 rows calls loadMoreEnd, and a full page of 10 calls
        // loadMoreComplete so another page can load. A final page of exactly 10 therefore needs
        // one more, empty, page to end.
        if (list.size < PAGE_SIZE) loadMoreEnd() else loadMoreComplete()
    }
}
