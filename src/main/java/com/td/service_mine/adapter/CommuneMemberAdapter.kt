/*
 * Binds each commune member row: avatar, nickname carrying a VIP tag from memGrade, a subtitle of
 * partner type plus a president marker, and two tap targets that both open the member's home page.
 */
package com.td.service_mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.CommuneMemberInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toHomePage
import com.td.service_mine.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 公社成员
 */
class CommuneMemberAdapter : BasePagerAdapter<CommuneMemberInfo>(R.layout.mine_invite_list_item) {
    override fun convert(helper: BaseViewHolder, item: CommuneMemberInfo) {
        loadImage(mContext, item.avatar, helper.getView<ImageView>(R.id.headImage), RequestOption.HEAD_IMG)
        helper.setText(R.id.userName, item.nickName ?: "")
        // Any non-null president value appends "  社长"; for example, partner type "A" with
        // president set gives "A  社长", and both null give an empty subtitle.
        helper.setText(R.id.secondTitle, "${item.partnerTypeName ?: ""}${if (item.president != null) "  社长" else ""}")
        helper.getView<TextView>(R.id.userName).apply {
            addVipTag(item.memGrade)
        }
        // The button and the avatar both use clickWithTrigger, and both skip navigation when
        // userId is null.
        helper.getView<TextView>(R.id.gotoHomePage).clickWithTrigger {
            item.userId?.let {
                toHomePage(it)
            }
        }
        helper.getView<CircleImageView>(R.id.headImage).clickWithTrigger {
            item.userId?.let {
                toHomePage(it)
            }
        }
    }
}
