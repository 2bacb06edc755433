/*
 * Binds one ranking row per RankInfo: it loads the avatar, makes a tap on it open that user's home
 * page, fills in the name and points, then picks the rank badge from the row's place among the
 * data rows. The first three data rows show a medal image and a border colour of their own. Every
 * later row shows its rank as a number and uses the shared border colour.
 */
package com.td.service_home.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.IntegralRankInfo
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.toHomePage
import com.td.service_home.R
import de.hdodenhof.circleimageview.CircleImageView

class IntegralRankingAdapter : BaseQuickAdapter<IntegralRankInfo.RankInfo, BaseViewHolder>(R.layout.home_integral_ranking_item) {

    override fun convert(helper: BaseViewHolder, item: IntegralRankInfo.RankInfo) {
        loadImage(
            mContext,
            item.avatar,
            helper.getView(R.id.headImg),
            RequestOption.HEAD_IMG
        )
        // Tapping does nothing when userId is null, because the apply block only runs on a
        // non-null id.
        helper.getView<ImageView>(R.id.headImg).clickWithTrigger {
            item.userId?.apply { toHomePage(this) }
        }
        helper.setText(R.id.userName, item.nickName ?: "")
        // A null point shows as 0.
        helper.setText(R.id.integral, "${item.point ?: 0}")
        val headImg = helper.getView<CircleImageView>(R.id.headImg)
        //前三名显示奖牌图标，其余显示名次数字
        if (helper.adapterPosition - headerLayoutCount == 0) {
            helper.setGone(R.id.rankingTagIv, true)
            helper.setGone(R.id.rankingTagTv, false)
            helper.setImageResource(R.id.rankingTagIv, R.drawable.icon_rank_first)
            headImg.borderColor = ContextCompat.getColor(mContext, R.color.rankingFirstColor)
        } else if (helper.adapterPosition - headerLayoutCount == 1) {
            helper.setGone(R.id.rankingTagIv, true)
            helper.setGone(R.id.rankingTagTv, false)
            helper.setImageResource(R.id.rankingTagIv, R.drawable.icon_rank_second)
            headImg.borderColor = ContextCompat.getColor(mContext, R.color.rankingSecondColor)
        } else if (helper.adapterPosition - headerLayoutCount == 2) {
            helper.setGone(R.id.rankingTagIv, true)
            helper.setGone(R.id.rankingTagTv, false)
            helper.setImageResource(R.id.rankingTagIv, R.drawable.icon_rank_third)
            headImg.borderColor = ContextCompat.getColor(mContext, R.color.rankingThirdColor)
        } else {
            helper.setGone(R.id.rankingTagIv, false)
            helper.setGone(R.id.rankingTagTv, true)
            // The rank text is the index plus one: with one header, adapterPosition 4 gives index
            // 3 and shows "4". Every branch sets both badge views' visibility and the border,
            // because a recycled holder still carries the previous row's state.
            helper.setText(R.id.rankingTagTv, (helper.adapterPosition - headerLayoutCount + 1).toString())
            headImg.borderColor = ContextCompat.getColor(mContext, R.color.rankingOtherColor)
        }
    }
}
