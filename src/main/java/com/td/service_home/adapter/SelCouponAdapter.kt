/*
 * Renders a selectable coupon row with its amount, name, expiry date and threshold text, then
 * styles the row by status. A status of 1 means usable: the row gets normal colours and a
 * selection icon that follows isSel. Any other status, null included, greys all six text views and
 * hides the icon, so an unusable coupon shows no selection marker.
 */
package com.td.service_home.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.CouponInfo
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.getFormatDateNoHms
import com.td.service_home.R

class SelCouponAdapter : BasePagerAdapter<CouponInfo>(R.layout.home_sel_coupon_item) {

    override fun convert(helper: BaseViewHolder, item: CouponInfo) {
        // A null amount is formatted as 0.0, and a null endTime reaches the date formatter as an
        // empty string.
        helper.setText(R.id.price, formatNumberNotFloat(item.couponMoney ?: 0.0))
        helper.setText(R.id.couponName, item.couponName ?: "")
        helper.setText(R.id.useTime, "有效期至${getFormatDateNoHms(item.endTime ?: "")}日")
        // A null satisfyString falls back to the no-threshold label.
        helper.setText(R.id.couponType, item.satisfyString ?: "无门槛")
        if (item.status != 1) {
            //不可用：置灰并隐藏选中标记
            helper.setTextColor(R.id.price, Color.parseColor("#D6D6D6"))
            helper.setTextColor(R.id.priceLabel, Color.parseColor("#D6D6D6"))
            helper.setTextColor(R.id.couponType, Color.parseColor("#D6D6D6"))
            helper.setTextColor(R.id.couponName, Color.parseColor("#D6D6D6"))
            helper.setTextColor(R.id.useWay, Color.parseColor("#D6D6D6"))
            helper.setTextColor(R.id.useTime, Color.parseColor("#D6D6D6"))
            helper.setGone(R.id.couponSelIv, false)
        } else {
            // This branch resets every colour and the icon visibility too, because a recycled
            // holder may still carry the grey styling of an unusable coupon.
            helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.textColorPrimary))
            helper.setTextColor(R.id.priceLabel, ContextCompat.getColor(mContext, R.color.textColorPrimary))
            helper.setTextColor(R.id.couponType, Color.parseColor("#8A8A8A"))
            helper.setTextColor(R.id.couponName, Color.parseColor("#26292B"))
            helper.setTextColor(R.id.useWay, Color.parseColor("#8A8A8A"))
            helper.setTextColor(R.id.useTime, Color.parseColor("#8A8A8A"))
            helper.setGone(R.id.couponSelIv, true)
            // isSel is read only at bind time, so after toggling it the owner must refresh this
            // row for the icon to change.
            if (item.isSel) {
                helper.setImageResource(R.id.couponSelIv, R.drawable.icon_pay_yes_sel)
            } else {
                helper.setImageResource(R.id.couponSelIv, R.drawable.icon_pay_no_sel)
            }

        }
    }

}
