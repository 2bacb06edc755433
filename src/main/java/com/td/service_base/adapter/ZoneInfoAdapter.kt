/*
 * Binds each LocalZone post into a zone_item row: author header, type-dependent follow/delete
 * buttons, counters, thumbs icon, a three-column image grid and an inline video player. Players
 * are created once per layout position, cached in videoMap and moved between row frames on later
 * binds, and setNewData drops the whole cache. Child clicks are only registered here, so the host
 * reacts through the base adapter's child-click listener, and enterDetail opens the detail screen
 * for a post.
 */
package com.td.service_base.adapter

import android.util.SparseArray
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseViewHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.data.repository.UserAuth
import com.td.module_core.utils.addHttpPreUrlHead
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.getOSSVideoCover
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.toHomePage
import com.td.module_core.view.media.video.VideoView
import com.td.service_base.R

/**
 * zoneAdapterType only decides which of the follow and delete buttons show, and it also becomes
 * part of each player's play tag.
 */
class ZoneInfoAdapter(private var zoneAdapterType: ZoneAdapterType = ZoneAdapterType.NORMAL) :
    BasePagerAdapter<LocalZone>(R.layout.zone_item) {
    /**
     * Maps a layout position to the VideoView built for it; entries are only added in convert and
     * only removed by setNewData.
     */
    private val videoMap = SparseArray<VideoView>()

    override fun setData(index: Int, data: LocalZone) {
        // Clears the item animator before the single-item update; it is never restored, so later
        // changes on this RecyclerView also run without animation.
        recyclerView.itemAnimator = null
        super.setData(index, data)
    }

    override fun setNewData(data: MutableList<LocalZone>?) {
        // Players are keyed by position, so they are released and forgotten before a new list
        // arrives; otherwise position 0 would keep the previous list's video.
        GSYVideoManager.releaseAllVideos()
        videoMap.clear()
        super.setNewData(data)
    }

    override fun convert(helper: BaseViewHolder, item: LocalZone) {
        helper.getView<ImageView>(R.id.headImage).clickWithTrigger { toHomePage(item.userId) }
        helper.getView<TextView>(R.id.titleTv).clickWithTrigger { toHomePage(item.userId) }
        helper.itemView.clearAnimation()
        mContext.loadImage(item.avatar, helper.getView(R.id.headImage), RequestOption.HEAD_IMG)
        helper.setText(R.id.titleTv, item.nickName ?: "")
        (helper.getView<TextView>(R.id.titleTv)).addVipTag(item.memGrade)
        helper.setText(R.id.secondTitle, item.communeName ?: "")
        helper.setGone(R.id.secondTitle, !item.communeName.isNullOrEmpty())
        helper.setText(R.id.sendTime, getFormatDate(item.createTime ?: ""))
        // In the library's setGone the boolean means visible, so delTv shows only for MINE, while
        // setVisible hides follow but keeps its space.
        when (zoneAdapterType) {
            ZoneAdapterType.NORMAL -> {
                // Follow shows unless isFocus is 2 or the author's id, as a string, equals the
                // signed-in UserAuth.userId.
                helper.setVisible(
                    R.id.follow,
                    item.isFocus != 2 && item.userId.toString() != UserAuth.userId
                )
                helper.setGone(R.id.delTv, false)
            }
            ZoneAdapterType.MINE -> {
                helper.setVisible(R.id.follow, false)
                helper.setGone(R.id.delTv, true)
            }
            ZoneAdapterType.HOME_PAGE -> {
                helper.setVisible(R.id.follow, false)
                helper.setGone(R.id.delTv, false)
            }
        }

        helper.setText(R.id.content, item.content ?: "")
        helper.setGone(R.id.content, !item.content.isNullOrEmpty())
        helper.setText(R.id.shareTv, formatIntWithW(item.forwardNum))
        // A null replyNum is shown as 0.
        helper.setText(R.id.commentTv, formatIntWithW(item.replyNum ?: 0))
        helper.setText(R.id.thumbsTv, formatIntWithW(item.upNum))

        // An isUp value of 2 selects the filled thumb icon; any other value selects the empty one.
        helper.getView<TextView>(R.id.thumbsTv).setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                mContext,
                if (item.isUp == 2) R.drawable.icon_thumbs_yes else R.drawable.icon_thumbs_no
            ), null, null, null
        )
        helper.getView<TextView>(R.id.thumbsTv).compoundDrawablePadding =
            mContext.resources.getDimension(R.dimen.dp_5).toInt()

        // These ids only become clickable for the host's child-click handler; no click logic runs
        // here.
        helper.addOnClickListener(R.id.thumbsTv)
        helper.addOnClickListener(R.id.follow)
        helper.addOnClickListener(R.id.commentTv)
        helper.addOnClickListener(R.id.shareTv)
        helper.addOnClickListener(R.id.delTv)
        helper.addOnClickListener(R.id.body)
        helper.addOnClickListener(R.id.content)

        //动态图片列表
        val imgAdapter = ZoneInfoImgAdapter()
        // A fresh image adapter and 3-column grid are attached on every bind, and nested scrolling
        // is off so the grid does not scroll on its own.
        helper.getView<RecyclerView>(R.id.imageRv).apply {
            layoutManager = GridLayoutManager(mContext, 3)
            isNestedScrollingEnabled = false
            imgAdapter.bindToRecyclerView(this)
        }
        imgAdapter.setNewData(item.imageList)
        helper.setGone(R.id.imageRv, !item.imageList.isNullOrEmpty())
        val videoFra = helper.getView<FrameLayout>(R.id.videoViewFra)
        // The first bind of a position builds its player; the tag joins the adapter type's ordinal
        // so players of differently typed lists get distinct tags.
        if (videoMap[helper.layoutPosition] == null) {
            val videoView = VideoView(mContext).apply {
                setPlayTag("ZoneInfoAdapter${zoneAdapterType.ordinal}")
                setPlayPosition(helper.layoutPosition)
                this.setAutoFullWithSize(true)
                this.setReleaseWhenLossAudio(false)
                this.setShowFullAnimation(false)
                fullscreenButton.click { startWindowFullscreen(mContext, false, true) }
                setDataUrl(item.videoUrl.addHttpPreUrlHead())
                loadCoverImage(item.videoUrl.getOSSVideoCover())
            }
            videoMap.put(helper.layoutPosition, videoView)
            videoFra.removeAllViews()
            videoFra.addView(videoView)
        } else {
            // A cached player still sitting in another row's frame, such as after recycling, is
            // pulled from that parent and added here with its cover reloaded and reset.
            if (videoFra != videoMap[helper.layoutPosition].parent) {
                //调整位置
                videoMap[helper.layoutPosition].parent?.let {
                    ((videoMap[helper.layoutPosition].parent) as ViewGroup).removeAllViews()
                }
                videoMap[helper.layoutPosition].apply {
                    loadCoverImage(item.videoUrl.getOSSVideoCover())
                    resetCover()
                }.also {
                    videoFra.removeAllViews()
                    videoFra.addView(it)
                }
            }
        }
        // The video frame shows only when the post has no images and a non-empty videoUrl, so
        // images take precedence over video.
        if (item.imageList.isNullOrEmpty() && !item.videoUrl.isNullOrEmpty()) {
            helper.setGone(R.id.videoViewFra, true)
        } else helper.setGone(R.id.videoViewFra, false)
    }

    /**
     * Opens the detail route with the post id and the caller's commentType.
     */
    fun enterDetail(localZone: LocalZone, commentType: Int) {
        ARouter.getInstance()
            .build("/zone/ZoneDetailActivity")
            .withInt("detailId", localZone.id)
            .withInt("commentType", commentType)
            .navigation()
    }

}
