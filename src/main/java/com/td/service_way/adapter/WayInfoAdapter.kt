/*
 * Binds each WayInfo item into a way_item row for a pager-style list. Cover and head images load
 * through the core image helper. The title and a "user · date" subtitle are set. Tapping the head
 * image opens the author's home page.
 */
package com.td.service_way.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.WayInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.click
import com.td.module_core.utils.getFormatDateNoHms
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toHomePage
import com.td.service_way.R

class WayInfoAdapter : BasePagerAdapter<WayInfo>(R.layout.way_item) {
    override fun convert(helper: BaseViewHolder, item: WayInfo) {
        mContext.loadImage(
            item.coverPic,
            helper.getView(R.id.contentImage)
        )
        helper.setText(R.id.title, item.resName)
        mContext.loadImage(
            item.headPic,
            helper.getView(R.id.headImage),
            RequestOption.HEAD_IMG
        )
        helper.setText(
            R.id.secondTitle,
            "${item.userName ?: ""} · ${getFormatDateNoHms(
                item.createTime ?: ""
            )}"
        )

        helper.getView<ImageView>(R.id.headImage).click {
            // With a null userId the tap listener is still set but does nothing.
            item.userId?.let {
                toHomePage(it)
            }
        }
    }
}
