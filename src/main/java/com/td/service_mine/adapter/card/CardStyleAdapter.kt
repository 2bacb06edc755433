/*
 * Shows the three card styles as selectable tiles. Callers pass the current style to initData,
 * which rebuilds the list and marks the matching entry as selected. convert then gives each tile
 * its style's background and shows the check mark only on the selected tile.
 */
package com.td.service_mine.adapter.card

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.service_mine.R
import com.td.service_mine.entity.CardStyleEntity
import com.td.service_mine.ui.view.CardStyle

class CardStyleAdapter : BaseQuickAdapter<CardStyleEntity, BaseViewHolder>(R.layout.mine_card_style_item) {

    /**
     * Replaces any existing data. For example, passing SECOND yields selections false, true,
     * false.
     */
    fun initData(cardStyle: CardStyle) {
        val datas = ArrayList<CardStyleEntity>()
        datas.add(CardStyleEntity(CardStyle.DEFAULT, cardStyle == CardStyle.DEFAULT))
        datas.add(CardStyleEntity(CardStyle.SECOND, cardStyle == CardStyle.SECOND))
        datas.add(CardStyleEntity(CardStyle.THIRD, cardStyle == CardStyle.THIRD))
        setNewData(datas)
    }

    override fun convert(helper: BaseViewHolder, item: CardStyleEntity) {
        helper.setGone(R.id.checkedIv, item.selected)
        when (item.cardStyle) {
            CardStyle.DEFAULT -> helper.setBackgroundRes(R.id.frameParent, R.drawable.icon_card_style_bg1)
            CardStyle.SECOND -> helper.setBackgroundRes(R.id.frameParent, R.drawable.icon_card_style_bg2)
            CardStyle.THIRD -> helper.setBackgroundRes(R.id.frameParent, R.drawable.icon_card_style_bg3)
        }
    }
}
