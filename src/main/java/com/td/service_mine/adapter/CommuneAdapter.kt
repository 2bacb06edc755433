/*
 * Binds each commune row to its picture, its name and a joined-member count text.
 */
package com.td.service_mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.Commune2Info
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

/**
 * 我的公社
 */
class CommuneAdapter : BasePagerAdapter<Commune2Info>(R.layout.mine_commune_item) {
    override fun convert(helper: BaseViewHolder, item: Commune2Info) {
        loadImage(mContext, item.picUrl, helper.getView<ImageView>(R.id.headImage))
        helper.setText(R.id.nameTv, item.name ?: "")
        // A null population shows as "0人已加入"; otherwise the count is placed before the same
        // suffix.
        helper.setText(R.id.peopleNumTv, "${item.communePopulation ?: 0}人已加入")
    }
}
