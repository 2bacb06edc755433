/*
 * Binds one article per row in a paged list, showing its image, title, content, author and
 * formatted creation time.
 */
package com.td.service_home.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.GoodInformationInfo
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.loadImage
import com.td.service_home.R

class InfoAdapter : BasePagerAdapter<GoodInformationInfo>(R.layout.mine_collect_info_item) {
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
