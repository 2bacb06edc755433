/*
 * Turns an earnings record into a row with a description, a time and a "+amount 米粒" label. The
 * description wording is chosen by the record's type code.
 */
package com.td.service_mine.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.ProfitInfo
import com.td.module_core.utils.formatNumberNotFloat
import com.td.service_mine.R

/**
 * @Description:  收益明细
 */
class ProfitAdapter : BasePagerAdapter<ProfitInfo>(R.layout.mine_profit_item) {
    override fun convert(helper: BaseViewHolder, item: ProfitInfo) {
        // Types 1, 3 and 4 have their own wording; every other value, such as 2, falls to "购买分成".
        // For example, type 3 with course X gives "《X》收到打赏".
        var  title = when (item.type) {
            1 -> {
                "推荐者购买《${item.coursesName}》佣金分成${item.userName}"
            }
            3 -> {
                "《${item.coursesName}》收到打赏"
            }
            4 -> {
                "《${item.coursesName}》众筹奖金"
            }
            else -> {
                "《${item.coursesName}》购买分成"
            }
        }
        helper.setText(R.id.titleTv,title)
        helper.setText(R.id.timeTv,item.createTime ?:"")
        // A null receiptorPrice shows as the formatted value of 0.0.
        helper.setText(R.id.profitTv,"+${formatNumberNotFloat(item.receiptorPrice ?: 0.0)}米粒")
    }
}
