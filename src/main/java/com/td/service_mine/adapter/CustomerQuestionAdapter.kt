/*
 * Binds a frequently asked question to a row by showing only its title, or an empty string when
 * the title is null.
 */
package com.td.service_mine.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.QuestionInfo
import com.td.service_mine.R

/**
 * 常见问题适配器
 */
class CustomerQuestionAdapter : BasePagerAdapter<QuestionInfo>(R.layout.mine_question_item) {

    override fun convert(helper: BaseViewHolder, item: QuestionInfo) {
        helper.setText(R.id.questionTv, item.title ?: "")
    }
}
