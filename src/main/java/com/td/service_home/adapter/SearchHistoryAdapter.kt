/*
 * Shows each stored search keyword and registers the delete icon for child clicks, which
 * BaseQuickAdapter sends to the owner's item-child-click listener rather than to the row click
 * listener.
 */
package com.td.service_home.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.db.entities.SearchHistory
import com.td.service_home.R

class SearchHistoryAdapter : BasePagerAdapter<SearchHistory>(R.layout.home_search_history_item) {

    override fun convert(helper: BaseViewHolder, item: SearchHistory) {
        helper.setText(R.id.keywordTv, item.keyword)
        helper.addOnClickListener(R.id.searchDel)
    }

}
