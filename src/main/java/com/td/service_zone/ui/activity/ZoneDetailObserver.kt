/*
 * Fills ZoneDetailActivity's detail screen from each LocalZone the observer receives. Every change
 * rewrites the follow button, the like icon and counts, the avatar and its home-page click, the
 * nickname with its VIP tag, the send time and the content. The image grid and video player are
 * built only on the first change, which the activity's haveInit flag guards. This observer sets
 * that flag, so later changes leave the media untouched. Views are looked up with findViewById at
 * each use rather than kept in fields.
 */
package com.td.service_zone.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.data.repository.UserAuth
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.addHttpPreUrlHead
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.getOSSVideoCover
import com.td.module_core.utils.loadImage
import com.td.module_core.view.media.video.VideoView
import com.td.service_base.adapter.ZoneInfoImgAdapter
import com.td.service_zone.R

import de.hdodenhof.circleimageview.CircleImageView

internal class ZoneDetailObserver(val activity: ZoneDetailActivity) : Observer<LocalZone> {


    override fun onChanged(data: LocalZone) {



        //-------------------动态界面-----------
        //关注
        if (data.isFocus != 2 && data.userId.toString()!= UserAuth.userId) {

            // Visible only when isFocus is not 2 and the author's id, turned to text, differs from
            // UserAuth.userId. Otherwise the button is made INVISIBLE, so it keeps its space in
            // the layout.
            activity.findViewById<TextView>(R.id.follow).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.follow).visibility = View.INVISIBLE
        }
        //点赞数目
        activity.findViewById<TextView>(R.id.thumbsTv).setCompoundDrawablesWithIntrinsicBounds(null,
            ContextCompat.getDrawable(activity, if (data.isUp == 2) com.td.service_base.R.drawable.icon_thumbs2_yes
            else com.td.service_base.R.drawable.icon_thumbs2_no), null, null)
        // Like, share and comment counts all pass through formatIntWithW. The like icon above
        // picks icon_thumbs2_yes only when isUp is 2, and a null replyNum below is shown as 0.
        activity.findViewById<TextView>(R.id.thumbsTv).text = data.upNum.formatIntWithW()
        //分享数
        activity.findViewById<TextView>(R.id.shareTv).text = data.forwardNum.formatIntWithW()
        //评论数
        activity.findViewById<TextView>(R.id.commentNum).text =
            "评论(" + (data.replyNum ?: 0).formatIntWithW() + ')'

        //设置界面子空间数值
        //头像

        activity.loadImage(data.avatar, activity.findViewById<CircleImageView>(R.id.headImage), RequestOption.HEAD_IMG)
        // Each change installs a new OpenZoneAuthorHomePage built from that change's data, so the
        // avatar opens the home page of the latest zone's userId.
        activity.findViewById<CircleImageView>(R.id.headImage).clickWithTrigger(
            block = OpenZoneAuthorHomePage(data)
        )
        //昵称
        activity.findViewById<TextView>(R.id.titleTv).text = data.nickName
        //VIP图标
        activity.findViewById<TextView>(R.id.titleTv).addVipTag(data.memGrade)
        //年龄 职业
        activity.findViewById<TextView>(R.id.secondTitle).text = ""
        // The second title is emptied and set to GONE on every change, whatever the data holds, so
        // it never takes space in the layout.
        activity.findViewById<TextView>(R.id.secondTitle).visibility = View.GONE
        //发布时间
        activity.findViewById<TextView>(R.id.sendTime).text =
            (data.createTime ?: "").getFormatDate()
        //描述
        activity.findViewById<TextView>(R.id.content).text = data.content
        //进来的时候如果包含视频或者图像则显示
        if (!activity.haveInit) {
            //动态图片
            val mZoneInfoImgAdapter = ZoneInfoImgAdapter()
            // The grid has three columns. Because this whole block runs only once, the adapter and
            // layout manager are never replaced by later changes.
            activity.findViewById<RecyclerView>(R.id.imageRv).layoutManager =
                GridLayoutManager(
                    activity, 3
                )
            // The adapter is bound to the RecyclerView before data is set. setNewData receives
            // imageList as is, even when it is null or empty, and the visibility check below then
            // hides the grid.
            mZoneInfoImgAdapter.bindToRecyclerView(activity.findViewById<RecyclerView>(R.id.imageRv))
            mZoneInfoImgAdapter.setNewData(data.imageList)
            if (data.imageList.isNullOrEmpty()) {
                activity.findViewById<RecyclerView>(R.id.imageRv).visibility = View.GONE
            } else {
                activity.findViewById<RecyclerView>(R.id.imageRv).visibility = View.VISIBLE
            }
            //视频
            if (data.imageList.isNullOrEmpty()) {
                // This branch is reached only when imageList is null or empty, so a zone with
                // images never shows its video. With no videoUrl either, the frame is GONE.
                if (data.videoUrl.isNullOrEmpty()) {
                    activity.findViewById<FrameLayout>(R.id.videoViewFra).visibility = View.GONE
                } else {
                    activity.findViewById<FrameLayout>(R.id.videoViewFra).visibility =
                        View.VISIBLE
                    // The player is created in code on this branch, which runs at most once per
                    // activity because haveInit is set afterwards.
                    val videoView: VideoView = VideoView(activity)
                    videoView.setAutoFullWithSize(true)
                    videoView.setReleaseWhenLossAudio(false)
                    videoView.setShowFullAnimation(false)

                    // The fullscreen button goes to ShowVideoFullscreen with this observer and
                    // this view. The play URL below is videoUrl passed through addHttpPreUrlHead,
                    // and the cover comes from getOSSVideoCover on the same URL.
                    videoView.fullscreenButton.click(ShowVideoFullscreen(this, videoView))

                    //设置播放URL
                    videoView.setDataUrl(data.videoUrl.addHttpPreUrlHead())

                    //设置封面
                    videoView.loadCoverImage(data.videoUrl.getOSSVideoCover())
                    // The frame is cleared before the new player is added, so it ends up holding
                    // only this VideoView.
                    activity.findViewById<FrameLayout>(R.id.videoViewFra).removeAllViews()
                    activity.findViewById<FrameLayout>(R.id.videoViewFra).addView(videoView)
                }

            } else {
                // When images exist, the video frame is always hidden, even if videoUrl is set.
                activity.findViewById<FrameLayout>(R.id.videoViewFra).visibility = View.GONE
            }
            // The flag is set after both branches, so a zone that has neither images nor video is
            // still never rebuilt on later changes.
            activity.haveInit = true
        }
    }
}
