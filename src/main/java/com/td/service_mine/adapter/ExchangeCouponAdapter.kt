/*
 * Binds an exchangeable coupon to the same mine_coupon_item layout that CouponAdapter uses,
 * filling the amount, name, validity in days and score text. It registers exchangeBtn for child
 * clicks.
 */
package com.td.service_mine.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.ExchangeCouponInfo
import com.td.module_core.utils.formatNumberNotFloat
import com.td.service_mine.R

/**
 * 兑换优惠券列表
 */
class ExchangeCouponAdapter : BasePagerAdapter<ExchangeCouponInfo>(R.layout.mine_coupon_item) {

    override fun convert(helper: BaseViewHolder, item: ExchangeCouponInfo) {
        // A null money, validTime or score each shows as 0 rather than leaving the view empty.
        helper.setText(R.id.price, formatNumberNotFloat(item.money ?: 0.0))
            .setText(R.id.couponName, item.name ?: "")
            .setText(R.id.useTime, "有效期${item.validTime ?: 0}天")
            .setGone(R.id.exchangeBtn, true)
            .setGone(R.id.scoreTv, true)
            .setText(R.id.scoreTv, "${item.score ?: 0}积分")
            .addOnClickListener(R.id.exchangeBtn)
    }

}
