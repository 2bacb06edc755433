/*
 * Renders each recharge option as its 米粒 amount and marks the chosen one through the selected
 * state of its container.
 */
package com.td.service_mine.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.PriceInfo
import com.td.module_core.utils.formatNumberNotFloat
import com.td.service_mine.R

/**
 * @Description: 米粒金额的adapter
 */
class RechargeInfoAdapter : BaseQuickAdapter<PriceInfo, BaseViewHolder>(R.layout.mine_recharge_item) {
    override fun convert(helper: BaseViewHolder, item: PriceInfo) {
        // A null price is formatted as 0.0.
        helper.setText(R.id.priceTv,"${formatNumberNotFloat(item.price ?: 0.0)}米粒")
        // The row only mirrors isSel; the caller must update the flags and refresh the adapter for
        // the highlight to move.
        helper.getView<LinearLayout>(R.id.priceLl).isSelected = item.isSel
    }
}
