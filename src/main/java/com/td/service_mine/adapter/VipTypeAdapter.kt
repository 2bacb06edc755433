/*
 * Shows each membership type with its icon and name, and a tag on the entry flagged as selected.
 */
package com.td.service_mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.VipInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

/**
 * @Description: 会员类型的adapter
 */
class VipTypeAdapter : BaseQuickAdapter<VipInfo, BaseViewHolder>(R.layout.mine_vip_type_item) {
    override fun convert(helper: BaseViewHolder, item: VipInfo) {
        loadImage(mContext, item.memIcon, helper.getView(R.id.vipIcon), RequestOption.NORMAL)
        // A null memName shows as empty text.
        helper.setText(R.id.vipName,item.memName ?: "")
        // BRVAH setVisible uses INVISIBLE rather than GONE, so unselected rows keep the tag's
        // space and the row layout stays the same size.
        helper.setVisible(R.id.vipTag,item.isSel)
    }
}
