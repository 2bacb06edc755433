/*
 * Binds one purchase record made by an invited user. The row shows the same avatar, name, VIP tag
 * and code as the invite list, plus the amount, time and course name. Only the avatar is a
 * child-click target.
 */
package com.td.service_mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.InvitePayRecord
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

class InvitePayAdapter:BasePagerAdapter<InvitePayRecord>(R.layout.mine_invite_pay_item){
    override fun convert(helper: BaseViewHolder, item: InvitePayRecord) {
        loadImage(mContext, item.avatar, helper.getView(R.id.headImage), RequestOption.HEAD_IMG)
        helper.setText(R.id.userName, item.nickName?:"")
        val userNameTv = helper.getView<TextView>(R.id.userName)
        userNameTv.addVipTag(item.memGrade)
        helper.setText(R.id.secondTitle, "墨宝号："+(item.code?:""))
        helper.addOnClickListener(R.id.headImage)

        // A null price is shown as 0 through formatNumberNotFloat, with the unit suffix appended.
        helper.setText(R.id.priceTv, "${formatNumberNotFloat(item.payPrice?:0)}米粒")
        helper.setText(R.id.timeTv, getFormatDate(item.addTime?:""))
        // The course name is wrapped in literal double quotes, so a null name produces an empty
        // pair of quotes.
        helper.setText(R.id.contentTv, "\"${item.coursesName?:""}\"课程购买")
    }

}
