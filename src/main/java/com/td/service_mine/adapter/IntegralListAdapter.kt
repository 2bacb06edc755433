/*
 * Binds a points record to a row showing a name, a plus-signed score and a date.
 */
package com.td.service_mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.IntegralDetail
import com.td.service_mine.R
import java.util.Locale

/**
 * 获取积分列表适配器
 */
class IntegralListAdapter :
    BaseQuickAdapter<IntegralDetail, BaseViewHolder>(R.layout.mine_integral_list_item) {
    override fun convert(helper: BaseViewHolder, item: IntegralDetail) {
        // Only the part before the first space of scoreDesc and of createTime is shown. A string
        // with no space is shown whole, because split then returns one element.
        val list = item.scoreDesc.split(" ")
        helper.setText(R.id.name, list[0])
            .setText(R.id.score, String.format(Locale.CHINA, "+%d", item.score))
            .setText(R.id.time, item.createTime.split(" ")[0])
    }
}
