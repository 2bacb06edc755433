/*
 * Binds comment and reply messages for a paged list: avatar, name, content and formatted time.
 * Tapping the avatar opens the sender's home page.
 */
package com.td.service_mine.adapter.msg

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.CommonMsgInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.toHomePage
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.click
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

class CommentReplyMsgAdapter : BasePagerAdapter<CommonMsgInfo>(R.layout.mine_cr_msg_item) {

    override fun convert(helper: BaseViewHolder, item: CommonMsgInfo) {
        loadImage(mContext, item.avatar, helper.getView<ImageView>(R.id.headImage), RequestOption.HEAD_IMG)
        helper.getView<ImageView>(R.id.headImage).click {
            // With no userId, the tap does nothing.
            item.userId?.let { toHomePage(it) }
        }
        // Null fields show as empty text, and a null time is formatted from an empty string.
        helper.setText(R.id.userName, item.nickName ?: "")
        helper.setText(R.id.content, item.content ?: "")
        helper.setText(R.id.msgTime, (item.createTime ?: "").getFormatDate())
    }

}
