/*
 * Binds one cash withdrawal record per row: account number, amount, time and a status badge whose
 * label and background follow the numeric status.
 */
package com.td.service_mine.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.CashInfo
import com.td.module_core.utils.formatNumberNotFloat
import com.td.service_mine.R

class CashAdapter : BasePagerAdapter<CashInfo>(R.layout.mine_cash_item) {
    override fun convert(helper: BaseViewHolder, item: CashInfo) {
        helper.setText(R.id.titleTv, "提现到支付宝：${item.cardNo ?: ""}")
        // The amount is shown negative with the 米粒 suffix, and a null money is formatted as 0.0.
        helper.setText(R.id.cashTv, "-${formatNumberNotFloat(item.money ?: 0.0)}米粒")
        helper.setText(R.id.timeTv, item.addTime ?: "")
        // Status 1 is success and 2 is failure; any other value, including null, falls through to
        // the under-review badge.
        when (item.status) {
            1 -> {
                helper.setText(R.id.statusTv, "已成功")
                helper.setBackgroundRes(R.id.statusTv, R.drawable.mine_cash_status_success_bg)
            }
            2 -> {
                helper.setText(R.id.statusTv, "提现失败")
                helper.setBackgroundRes(R.id.statusTv, R.drawable.mine_cash_status_fail_bg)
            }
            else -> {
                helper.setText(R.id.statusTv, "审核中")
                helper.setBackgroundRes(R.id.statusTv, R.drawable.mine_cash_status_ing_bg)
            }
        }
    }
}
