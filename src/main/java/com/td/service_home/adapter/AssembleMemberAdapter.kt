/*
 * Binds each group member's avatar with the head-image request options and shows the initiator tag
 * only when isInitiator is 1.
 */
package com.td.service_home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.AssembleInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.loadImage
import com.td.service_home.R

/**
 * 描述：拼团成员头像，团长带标签
 */
class AssembleMemberAdapter : BaseQuickAdapter<AssembleInfo.User, BaseViewHolder>(R.layout.home_assemble_member_adapter) {
    override fun convert(helper: BaseViewHolder, item: AssembleInfo.User) {
        loadImage(mContext, item.avatar, helper.getView(R.id.headImg), RequestOption.HEAD_IMG)
        // setGone shows the view when the condition is true and hides it otherwise, so reused rows
        // are reset.
        helper.setGone(R.id.initiatorTv, item.isInitiator == 1)
    }
}
