package com.td.service_mine.ui.activity

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer

import com.td.module_core.data.net.entities.UserInfo
import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.entity.ThumbViewInfo
import com.td.module_core.utils.addHttpPreUrlHead
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.RequestOption
import com.td.service_mine.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Fills the home page header from each UserInfo. Texts, visibility and click targets are set again
 * on every change, so each click uses the latest info.
 */
class HomePageInfoObserver(internal val activity: HomePageActivity) : Observer<UserInfo> {

    override fun onChanged(it: UserInfo) {
        // A cardSwitch of null counts as off and hides the card group.
        if (it.cardSwitch == true) {
            if (activity.userId == UserSingleInfo.getUserId()) activity.findViewById<TextView>(R.id.cardLabel).text = "我的名片"
            else activity.findViewById<TextView>(R.id.cardLabel).text = "Ta的名片"
            activity.findViewById<RelativeLayout>(R.id.cardBody)
                .clickWithTrigger(block = OpenUserCard(this, it))
            activity.findViewById<Group>(R.id.cardGroup).visibility = View.VISIBLE
        } else activity.findViewById<Group>(R.id.cardGroup).visibility = View.GONE

        loadImage(activity, it.avatar, activity.findViewById<CircleImageView>(R.id.headImage), RequestOption.HEAD_IMG)
        val baseInfo = ThumbViewInfo()
        baseInfo.url = addHttpPreUrlHead(it.avatar)
        // The avatar's on-screen bounds are taken when the data arrives, not when the avatar is
        // tapped, and they go to the preview.
        val rect = Rect()
        activity.findViewById<CircleImageView>(R.id.headImage)?.getGlobalVisibleRect(rect)
        baseInfo.setMBounds(rect)
        activity.findViewById<CircleImageView>(R.id.headImage)
            .clickWithTrigger(block = PreviewAvatar(this, baseInfo))
        activity.findViewById<ImageView>(R.id.vipTagIv).addVipTag(it.memGrade)
        activity.findViewById<TextView>(R.id.nickName).text = it.nickName ?: ""
        activity.findViewById<TextView>(R.id.nickName).addVipTag(it.memGrade)
        activity.findViewById<TextView>(R.id.nickNameDesc).text = "墨宝ID：${it.code ?: ""}"
        // Missing fan, follow and score counts show as 0.
        activity.findViewById<TextView>(R.id.fansNum).text = "${formatIntWithW(it.fansNum ?: 0)}"
        activity.findViewById<TextView>(R.id.followNum).text = "${formatIntWithW(it.focusNum ?: 0)}"
        activity.findViewById<TextView>(R.id.integralTv).text = "${it.score ?: 0}积分"
        //自己
        if (it.userId == UserSingleInfo.getUserId()) {
            activity.findViewById<TextView>(R.id.editInfo).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.follow).visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the edit button's space when another user's page is
            // shown.
            activity.findViewById<TextView>(R.id.editInfo).visibility = View.INVISIBLE
            // The follow button shows only when isFocus is exactly 1.
            if (it.isFocus == 1) activity.findViewById<TextView>(R.id.follow).visibility = View.VISIBLE
            else activity.findViewById<TextView>(R.id.follow).visibility = View.GONE
        }

    }


}
