/*
 * Binds the same article fields as InfoAdapter, but as a plain BaseQuickAdapter using the home
 * info child layout instead of a paged adapter.
 */
package com.td.service_home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.GoodInformationInfo
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.loadImage
import com.td.service_home.R

class InfoChildAdapter :
    BaseQuickAdapter<GoodInformationInfo, BaseViewHolder>(R.layout.home_info_child_item) {

    override fun convert(helper: BaseViewHolder, item: GoodInformationInfo) {
        mContext.loadImage(item.picUrl, helper.getView(R.id.imageIv))
        helper.setText(R.id.title, item.title)
        helper.setText(R.id.content, item.content)
        helper.setText(R.id.author, item.nickName)
        // A null createTime is passed to getFormatDate as an empty string, so the time view is
        // still set.
        helper.setText(R.id.time, (item.createTime ?: "").getFormatDate())
    }
}
