/*
 * Binds each audio item, showing a null title as empty. The selected item marks its play area and
 * title as selected, and shows the playing image from getPlayingUrl in place of the earphone icon.
 */
package com.td.service_home.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.AllKnowInfo
import com.td.module_core.utils.getPlayingUrl
import com.td.module_core.utils.loadImage
import com.td.service_home.R

/**
 * 描述：全知道(每天八分钟)音频列表，选中项为正在播放
 */
class AllKnowAdapter : BaseQuickAdapter<AllKnowInfo, BaseViewHolder>(R.layout.home_service_all_know_child_item) {
    override fun convert(helper: BaseViewHolder, item: AllKnowInfo) {
        helper.apply {
            setText(R.id.titleTv, item.title ?: "")
            getView<FrameLayout>(R.id.playBody).isSelected = item.isSelected
            getView<TextView>(R.id.titleTv).isSelected = item.isSelected
            // Both branches set the icon because row views are reused between items.
            if (item.isSelected) {
                loadImage(mContext, getPlayingUrl(), getView(R.id.playIv))
            } else {
                setImageResource(R.id.playIv, R.drawable.icon_earphone)
            }
        }
    }
}
