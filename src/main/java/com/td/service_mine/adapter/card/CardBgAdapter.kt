/*
 * Binds card background choices into a list. A check mark shows only on the selected entry, and an
 * entry with no id shows the bundled default background instead of a loaded image.
 */
package com.td.service_mine.adapter.card

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.CardBgInfo
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

class CardBgAdapter : BaseQuickAdapter<CardBgInfo, BaseViewHolder>(R.layout.mine_card_bg_item) {

    override fun convert(helper: BaseViewHolder, item: CardBgInfo) {
        helper.setGone(R.id.chooseIv, item.selected)
        val url = item.backgroundUrl
        // A null id falls back to the local drawable, and the url is ignored in that case.
        if (item.id == null) {
            helper.setImageResource(R.id.cardBg, R.drawable.icon_card_default_bg)
        } else {
            loadImage(mContext, url, helper.getView<ImageView>(R.id.cardBg))
        }
    }
}
