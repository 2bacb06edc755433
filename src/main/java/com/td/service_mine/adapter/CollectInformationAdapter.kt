/*
 * Fills each row of the 我的收藏 list from a collected article: cover image, title, content, author
 * nickname and formatted creation time.
 */
package com.td.service_mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.CollectInformationInfo
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

/**
 * 我的收藏
 */
class CollectInformationAdapter : BasePagerAdapter<CollectInformationInfo>(R.layout.mine_collect_info_item) {

    override fun convert(helper: BaseViewHolder, item: CollectInformationInfo) {
        loadImage(mContext, item.picUrl, helper.getView<ImageView>(R.id.imageIv))
        helper.setText(R.id.title, item.title)
        helper.setText(R.id.content, item.content)
        helper.setText(R.id.author, item.nickName)
        // The role field is always set to an empty string, so a reused row never keeps text from
        // an earlier item.
        helper.setText(R.id.role, "")
        helper.setText(R.id.time, getFormatDate(item.createTime ?: ""))
    }
}
