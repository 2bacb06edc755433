/*
 * Shows each stored question-search history entry as a single row that contains only its keyword
 * text.
 */
package com.td.service_mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.db.entities.QueSearchHistory
import com.td.service_mine.R

/**
 * @Description: 历史搜索Adapter
 */
class QuestionHistoryAdapter : BaseQuickAdapter<QueSearchHistory, BaseViewHolder>(R.layout.mine_question_search_item) {
    override fun convert(helper: BaseViewHolder, item: QueSearchHistory) {
        // Only the keyword is bound; the entry's other fields are not shown.
        helper.setText(R.id.questionTv,item.keyword)
    }
}
