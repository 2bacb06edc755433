/*
 * Binds one route-book entry to a list row. It loads the cover and avatar images, sets the title
 * and a line of author name and date, and makes the avatar open that user's home page. It also
 * shows the approved marker and the delete button according to the item's flags.
 */
package com.td.service_mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.WayInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.click
import com.td.module_core.utils.getFormatDateNoHms
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toHomePage
import com.td.service_mine.R

/**
 * @Description: 我的路书adapter
 */
class MineWayAdapter : BasePagerAdapter<WayInfo>(R.layout.mine_way_item){
    override fun convert(helper: BaseViewHolder, item: WayInfo) {
        //封面
        loadImage(mContext, item.coverPic, helper.getView(R.id.contentImage))
        //标题
        helper.setText(R.id.title,item.resName)
        //二级标题   用户名 ·
        loadImage(mContext, item.headPic, helper.getView(R.id.headImage), RequestOption.HEAD_IMG)
        // If userName is null, the line starts with an empty name, giving " · " followed by the
        // date; a null createTime passes an empty string to the formatter.
        helper.setText(R.id.secondTitle, "${item.userName ?: ""} · ${getFormatDateNoHms(item.createTime ?: "")}")
        //点击头像跳转个人主页
        helper.getView<ImageView>(R.id.headImage).click {
           // Tapping an avatar with a null userId does nothing.
           item.userId?.let { toHomePage(it) }
        }
        // BRVAH setGone shows the view when the flag is true and sets it to GONE otherwise, so
        // passedIv appears only when saveState is 2.
        helper.setGone(R.id.passedIv, item.saveState == 2)
        helper.setGone(R.id.delTv,item.openEdit)
        // Registers delTv as a child click, so taps on it reach the adapter's item-child click
        // listener rather than this method.
        helper.addOnClickListener(R.id.delTv)
    }
}
