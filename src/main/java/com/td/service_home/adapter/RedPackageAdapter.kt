/*
 * Fills a red package card with its title, validity text and score, and picks the unit and tag
 * labels by type.
 */
package com.td.service_home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.RedPackageInfo
import com.td.module_core.utils.countSurplusDay
import com.td.service_home.R

class RedPackageAdapter : BaseQuickAdapter<RedPackageInfo, BaseViewHolder>(R.layout.home_red_package_item) {

    override fun convert(helper: BaseViewHolder, item: RedPackageInfo) {
        helper.setText(R.id.titleTv, item.name ?: "")
        helper.setText(
            R.id.timeTv, if (item.endTime.isNullOrEmpty()) "永久有效" else
                "有效期：${countSurplusDay(item.endTime)}天"
        )
        helper.setText(R.id.priceTv, "${item.score ?: 0}")
        // Only type 1 gets the first pair of labels; any other type, null included, falls back to
        // the points labels.
        if (item.type == 1) {
            helper.setText(R.id.priceTag, "米粒")
            helper.setText(R.id.couponTagTv, "墨宝券")
        } else {
            helper.setText(R.id.priceTag, "积分")
            helper.setText(R.id.couponTagTv, "墨宝积分")
        }
    }

}
