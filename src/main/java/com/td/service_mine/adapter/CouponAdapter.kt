/*
 * Binds a coupon to a mine_coupon_item row, filling the amount, name, expiry and threshold text,
 * then choosing text colours and the visible button by status. Only submitBtn is registered for
 * child clicks, so the host list's child-click listener receives its taps.
 */
package com.td.service_mine.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.CouponInfo
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.getFormatDateNoHms
import com.td.service_mine.R

/**
 * 优惠券适配器
 */
class CouponAdapter : BasePagerAdapter<CouponInfo>(R.layout.mine_coupon_item) {

    override fun convert(helper: BaseViewHolder, item: CouponInfo) {
        // A null couponMoney shows as 0, a null endTime passes an empty string to
        // getFormatDateNoHms, and a null satisfyString falls back to the no-threshold label.
        helper.setText(R.id.price, formatNumberNotFloat(item.couponMoney ?: 0.0))
            .setText(R.id.couponName, item.couponName ?: "")
            .setText(R.id.useTime, "有效期至${getFormatDateNoHms(item.endTime ?: "")}日")
            .setText(R.id.couponType, item.satisfyString ?: "无门槛")
            .run {
                // Only status 1 gets the active colours; any other status, null included, gets one
                // colour on all six text views. Both branches set all six views because recycled
                // rows would otherwise keep the previous item's colours.
                if (item.status == 1) {
                    setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                        .setTextColor(
                            R.id.priceLabel,
                            ContextCompat.getColor(mContext, R.color.textColorPrimary)
                        )
                        .setTextColor(R.id.couponType, Color.parseColor("#8A8A8A"))
                        .setTextColor(R.id.couponName, Color.parseColor("#26292B"))
                        .setTextColor(R.id.useWay, Color.parseColor("#8A8A8A"))
                        .setTextColor(R.id.useTime, Color.parseColor("#8A8A8A"))
                } else {
                    setTextColor(R.id.price, Color.parseColor("#D6D6D6"))
                        .setTextColor(R.id.priceLabel, Color.parseColor("#D6D6D6"))
                        .setTextColor(R.id.couponType, Color.parseColor("#D6D6D6"))
                        .setTextColor(R.id.couponName, Color.parseColor("#D6D6D6"))
                        .setTextColor(R.id.useWay, Color.parseColor("#D6D6D6"))
                        .setTextColor(R.id.useTime, Color.parseColor("#D6D6D6"))
                }
            }
            .setGone(R.id.submitBtn, item.status == 1)
            .setGone(R.id.noUseBtn, item.status != 1)
            .addOnClickListener(R.id.submitBtn)
    }
}
