/*
 * Binds one invited user per row: avatar, nickname with a VIP tag from the member grade, and user
 * code. It marks the home-page button and the avatar as child-click targets for the host's
 * listener.
 */
package com.td.service_mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.InviteUserInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

class InviteListAdapter:BasePagerAdapter<InviteUserInfo>(R.layout.mine_invite_list_item){
    override fun convert(helper: BaseViewHolder, item: InviteUserInfo) {
        loadImage(mContext, item.avatar, helper.getView(R.id.headImage), RequestOption.HEAD_IMG)
        helper.setText(R.id.userName, item.nickName?:"")
        val userNameTv = helper.getView<TextView>(R.id.userName)
        userNameTv.addVipTag(item.memGrade)
        helper.setText(R.id.secondTitle, "墨宝号："+(item.code?:""))
        // Registering these ids sends taps to the adapter's child-click listener, which decides
        // what each tap does.
        helper.addOnClickListener(R.id.gotoHomePage)
        helper.addOnClickListener(R.id.headImage)
    }

}
