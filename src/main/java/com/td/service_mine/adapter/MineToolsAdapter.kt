/*
 * Shows a fixed list of twelve tool entries, built once in init from parallel icon and title
 * lists. The first three entries carry balance text for rice, profit and integral. The set methods
 * later rewrite one of those texts and refresh its row, using the positions held in the index
 * fields. Binding skips entries without an icon, and only the first four data rows show a
 * description.
 */
package com.td.service_mine.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.utils.formatNumberNotFloat
import com.td.service_mine.R
import com.td.service_mine.entity.MineItem

class MineToolsAdapter(
    private var rice: Double = 0.0,
    private var integral: Int = 0,
    private var profit: Double = 0.0
) : BaseQuickAdapter<MineItem, BaseViewHolder>(R.layout.mine_tool_item) {
    /**
     * Fixed positions of the balance entries. They must match the order of iconRecList and
     * titleRecList below.
     */
    private var riceIndex = 0
    private val profitIndex = 1
    private val integralIndex = 2

    init {
        val list = arrayListOf<MineItem>()

        // The last entry is null in both lists. It becomes an item with no icon or title, which
        // convert leaves unbound.
        val iconRecList = listOf<Int?>(
            R.drawable.icon_account,
            R.drawable.icon_profit,
            R.drawable.icon_integral,
            R.drawable.icon_coupon,
            R.drawable.icon_my_course,
            R.drawable.icon_assemble_course,
            R.drawable.icon_prepare,
            R.drawable.icon_practice,
            R.drawable.icon_member,
            R.drawable.icon_novice,
            R.drawable.icon_visiting_card,
            null
        )

        val titleRecList = listOf<Int?>(
            R.string.mine_account,
            R.string.mine_profit,
            R.string.integral,
            R.string.mine_coupon,
            R.string.mine_my_course,
            R.string.mine_assemble_course,
            R.string.mine_prepare,
            R.string.mine_practice,
            R.string.mine_member,
            R.string.mine_novice,
            R.string.mine_visiting_card,
            null
        )

        // Both lists are read by the same index, so they must keep the same length and order. The
        // initial text uses Double's default formatting, so a rice of 0.0 shows as "0.0米粒", while
        // the setters format through formatNumberNotFloat.
        iconRecList.forEachIndexed { index, i ->
            when (index) {
                riceIndex -> list.add(
                    MineItem(
                        i,
                        titleRecList[index],
                        "${rice}米粒"
                    )
                )
                profitIndex -> list.add(
                    MineItem(
                        i,
                        titleRecList[index],
                        "${profit}米粒"
                    )
                )
                integralIndex ->list.add(MineItem(i, titleRecList[index], "${integral}积分"))
                else -> list.add(MineItem(i, titleRecList[index], null)) }
        }
        setNewData(list)
    }

    /**
     * 更新账户米粒数据
     * desc 米粒描述
     */
    fun setAccountRice(rice: Double) {
        // Returns early if the data list has been emptied, because data[riceIndex] would otherwise
        // throw.
        if (data.isEmpty()) {
            return
        }
        this.rice = rice
        val mItem = data[riceIndex]
        mItem.desc = "${formatNumberNotFloat(rice)}米粒"
        // The item is changed in place, then setData stores it at the same index and refreshes
        // that row so the new text appears.
        setData(riceIndex, mItem)
    }

    /**
     * 更新账户积分数据
     * desc 积分描述
     */

    fun setIntegral(integral: Int) {
        if (data.isEmpty()) {
            return
        }
        this.integral = integral
        val mItem = data[integralIndex]
        mItem.desc = "${integral}积分"
        setData(integralIndex, mItem)
    }

    /**
     * 更新账户收益
     * desc 收益描述
     */

    fun setProfit(profit: Double) {
        if (data.isEmpty()) {
            return
        }
        this.profit = profit
        val mItem = data[profitIndex]
        mItem.desc = "${formatNumberNotFloat(profit)}米粒"
        setData(profitIndex, mItem)
    }

    override fun convert(helper: BaseViewHolder, item: MineItem) {
        item.run {
            if (iconRec != null) {
                helper.setImageDrawable(
                    R.id.iconImg,
                    ContextCompat.getDrawable(mContext, iconRec!!)
                )
                helper.setText(R.id.titleTv, titleRec!!)

                // layoutPosition counts header rows, so the test adds headerLayoutCount. With one
                // header, rows 1 to 4 (entries 0 to 3) show their text, and later rows remove
                // descTv from the layout.
                if (helper.layoutPosition < headerLayoutCount + 4) {
                    helper.setVisible(R.id.descTv, true)
                } else {
                    helper.setGone(R.id.descTv, false)
                }
                helper.setText(R.id.descTv, desc ?: "")
            }
        }

    }

}
