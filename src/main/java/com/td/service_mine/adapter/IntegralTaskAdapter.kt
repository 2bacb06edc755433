/*
 * Binds a points task to a row with its description, a signed reward and an action button whose
 * state follows isAccomplish. Taps on goBtn go to the host's child-click listener.
 */
package com.td.service_mine.adapter

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.IntegralTaskInfo
import com.td.service_mine.R

/**
 * 做任务适配器
 */
class IntegralTaskAdapter :
    BaseQuickAdapter<IntegralTaskInfo, BaseViewHolder>(R.layout.mine_integral_task_item) {

    override fun convert(helper: BaseViewHolder, item: IntegralTaskInfo) {
        helper.setText(R.id.taskDec, item.priceDesc ?: "")
            .setText(
                R.id.taskPrice,
                "${if ((item.price ?: 0) > 0) "+" + item.price ?: 0 else item.price ?: 0}积分"
            )

        // Only an explicit false enables the button and gives it the to-complete label. True or
        // null disables it and shows the come-back-tomorrow label.
        helper.getView<Button>(R.id.goBtn).isEnabled = (item.isAccomplish == false)
        helper.addOnClickListener(R.id.goBtn)

        if (item.isAccomplish == false) {
            helper.setText(R.id.goBtn, "去完成")
        } else {
            helper.setText(R.id.goBtn, "明日再来")
        }
    }

}
