/*
 * Fills each 去的路上 row with a cover, the resource name, a subtitle joining user name and date, and
 * a head image loaded with RequestOption.HEAD_IMG that opens the user's home page when tapped.
 */
package com.td.service_mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.CollectWayInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.click
import com.td.module_core.utils.getFormatDateNoHms
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toHomePage
import com.td.service_mine.R

/**
 * 去的路上
 */
class CollectWayAdapter : BasePagerAdapter<CollectWayInfo>(R.layout.mine_collect_way_item) {

    override fun convert(helper: BaseViewHolder, item: CollectWayInfo) {
        loadImage(mContext, item.coverPic, helper.getView<ImageView>(R.id.contentImage))
        helper.setText(R.id.title, item.resName)
        // Null parts become empty strings, so a missing user name gives a subtitle that starts
        // with " · ".
        helper.setText(R.id.secondTitle, "${item.userName ?: ""} · ${getFormatDateNoHms(item.createTime ?: "")}")

        loadImage(mContext, item.headPic, helper.getView<ImageView>(R.id.headImage), RequestOption.HEAD_IMG)
        // When userId is null the tap does nothing.
        helper.getView<ImageView>(R.id.headImage).click {
            item.userId?.let { toHomePage(it) }
        }

    }
}
