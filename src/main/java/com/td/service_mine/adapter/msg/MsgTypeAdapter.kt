/*
 * Renders message category rows whose icon level and title both come from the row position. List
 * order must therefore match the title string array and the icon's levels.
 */
package com.td.service_mine.adapter.msg

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.MsgNumInfo
import com.td.module_core.utils.getFormatDate
import com.td.service_mine.R

class MsgTypeAdapter : BaseQuickAdapter<MsgNumInfo.NewsData, BaseViewHolder>(R.layout.mine_msg_type_item) {

    override fun convert(helper: BaseViewHolder, item: MsgNumInfo.NewsData) {
        helper.getView<ImageView>(R.id.msgIcon).drawable.level = helper.layoutPosition
        helper.setText(R.id.titleTv, mContext.resources.getStringArray(R.array.msgTypeArray)[helper.layoutPosition])
        helper.setText(R.id.timeTv, (item.createTime ?: "").getFormatDate())
        // The badge is hidden for a null or zero count and capped in text: a count of 5 shows "5",
        // and 120 shows "99+".
        helper.setGone(R.id.msgNum, item.count ?: 0 != 0)
        helper.setText(R.id.msgNum, if ((item.count ?: 0) > 99) "99+" else (item.count ?: 0).toString())
        // Row 0 shows only the message, or a placeholder when it is null. Other rows put the
        // sender's nickname in front.
        if (helper.layoutPosition == 0) {
            helper.setText(R.id.content, item.msg ?: "暂无消息")
        } else {
            helper.setText(R.id.content, "${item.nickName ?: ""}${item.msg ?: ""}")
        }
    }
}
