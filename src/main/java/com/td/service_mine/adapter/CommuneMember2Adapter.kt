/*
 * Shows only each member's avatar, loaded with the head-image request option, for the 公社分享加入
 * member list; no text or click handling is bound.
 */
package com.td.service_mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.CommuneMemberInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

/**
 * 公社分享加入-成员
 */
class CommuneMember2Adapter : BasePagerAdapter<CommuneMemberInfo>(R.layout.mine_commune_member2_item) {
    override fun convert(helper: BaseViewHolder, item: CommuneMemberInfo) {
        loadImage(mContext, item.avatar, helper.getView<ImageView>(R.id.headImg), RequestOption.HEAD_IMG)
    }
}
