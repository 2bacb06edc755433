/*
 * Binds each FollowInfo row: the avatar, which opens that user's home page when tapped, the
 * nickname, the profile text and the follow button label. The button label depends on the
 * constructor's type and on the item's isFoucs value. Taps on the button are only registered here
 * as child clicks for the adapter's listener to handle.
 */
package com.td.service_zone.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.FollowInfo
import com.td.module_core.utils.click
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.toHomePage
import com.td.service_zone.R

class FollowAdapter(private val type: Int) :
    BasePagerAdapter<FollowInfo>(R.layout.zone_follow_item) {

    override fun convert(helper: BaseViewHolder, item: FollowInfo) {
        with(helper) {
            //headImage
            mContext.loadImage(item.avatar, getView(R.id.headImage), RequestOption.HEAD_IMG)
            getView<ImageView>(R.id.headImage).click {
                item.userId?.let {
                    // A null userId skips navigation; otherwise the id is converted with toInt
                    // before opening the home page.
                    toHomePage(it.toInt())
                }
            }
            //nickName
            setText(R.id.nickName, item.nickName ?: "")
            //signTv
            setText(R.id.signTv, item.profile ?: "")
            //follow
            if (type == 1) {
                // When type is 1, every row shows unfollow, whatever the value of isFoucs.
                setText(R.id.follow, "取消关注")
            }else{
                if (item.isFoucs == 2){
                    // When isFoucs is 2 the row shows mutual follow, and any other value shows
                    // +follow.
                    setText(R.id.follow, "相互关注")
                }else{
                    setText(R.id.follow, "+关注")
                }
            }

            // Registers the button for the adapter's child-click callback, where the follow action
            // is decided.
            addOnClickListener(R.id.follow)
        }
    }
}
