/*
 * Binds each consumption record to a list row, showing the course name, the creation time and a
 * signed amount whose unit depends on payType.
 */
package com.td.service_mine.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.ConsumeInfo
import com.td.module_core.utils.formatNumberNotFloat
import com.td.service_mine.R
import kotlin.math.abs

/**
 * 消费记录 Adapter
 */
class ConsumeAdapter : BasePagerAdapter<ConsumeInfo>(R.layout.mine_consume_item) {

    override fun convert(helper: BaseViewHolder, item: ConsumeInfo) {
        // The sign is chosen apart from the magnitude, which goes through abs, so a payPrice of
        // -12.0 shows as "-" plus the formatted 12 and a unit. A null price counts as 0 and gets
        // no sign.
        helper.setText(R.id.consumeTip, "${item.coursesName}")
            .setText(R.id.timeTv, item.createTime ?: "")
            .setText(
                R.id.consumeNumTv,
                "${if ((item.payPrice
                        ?: 0.0) > 0
                ) "+" else if ((item.payPrice
                        ?: 0.0) < 0
                ) "-" else ""}${formatNumberNotFloat(abs(item.payPrice ?: 0.0))}${if (item.payType == 1) "米粒" else "元"}"
            )
    }
}
