/*
 * Binds a leaderboard entry to a row with the avatar, the nickname, a score picked by the
 * rankingType given at construction, and a rank marker. The first three data positions get a medal
 * image and a coloured avatar border, and later rows show their rank as a number. Tapping the
 * avatar opens the user's home page when userId is present.
 */
package com.td.service_mine.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.IntegralInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.click
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toHomePage
import com.td.service_mine.R
import com.td.service_mine.ui.fragment.RankingType
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 积分排行榜适配器
 */
class IntegralRankingAdapter(private val rankingType: RankingType) :
    BaseQuickAdapter<IntegralInfo, BaseViewHolder>(R.layout.mine_integral_ranking_adapter) {

    override fun convert(helper: BaseViewHolder, item: IntegralInfo) {
        mContext.loadImage(item.avatar, helper.getView(R.id.headImg), RequestOption.HEAD_IMG)
        // A null userId makes the tap do nothing.
        helper.getView<ImageView>(R.id.headImg).click {
            item.userId?.let {
                toHomePage(it)
            }
        }
        helper.setText(R.id.userName, item.nickName ?: "")
        // TOTAL shows score and TODAY shows dayScore, each shown as 0 when null. Any other ranking
        // type leaves the integral text as the recycled view had it.
        when (rankingType) {
            RankingType.TOTAL -> helper.setText(
                R.id.integral,
                (item.score ?: 0).toString()
            )
            RankingType.TODAY -> helper.setText(R.id.integral, (item.dayScore ?: 0).toString())
            else -> {

            }
        }

        val circleImageView = helper.getView<CircleImageView>(R.id.headImg)
        // Subtracting headerLayoutCount turns the adapter position into a zero-based data index,
        // so header views do not shift the ranking. With one header, adapter position 1 is index
        // 0, the first place.
        if (helper.adapterPosition - headerLayoutCount == 0) {
            helper.setGone(R.id.rankingTagIv, true)
                .setGone(R.id.rankingTagTv, false)
                .setImageResource(R.id.rankingTagIv, R.drawable.icon_rank_first)
            circleImageView.borderColor = ContextCompat.getColor(mContext, R.color.rankingFirstColor)
        } else if (helper.adapterPosition - headerLayoutCount == 1) {
            helper.setGone(R.id.rankingTagIv, true)
                .setGone(R.id.rankingTagTv, false)
                .setImageResource(R.id.rankingTagIv, R.drawable.icon_rank_second)
            circleImageView.borderColor = ContextCompat.getColor(mContext, R.color.rankingSecondColor)
        } else if (helper.adapterPosition - headerLayoutCount == 2) {
            helper.setGone(R.id.rankingTagIv, true)
                .setGone(R.id.rankingTagTv, false)
                .setImageResource(R.id.rankingTagIv, R.drawable.icon_rank_third)
            circleImageView.borderColor = ContextCompat.getColor(mContext, R.color.rankingThirdColor)
        } else {
            // From index 3 on, the number text replaces the medal and shows index plus one, so
            // index 3 displays 4. Every branch sets both visibility flags and the border colour
            // because rows are recycled.
            helper.setGone(R.id.rankingTagIv, false)
                .setGone(R.id.rankingTagTv, true)
                .setText(
                    R.id.rankingTagTv,
                    (helper.adapterPosition - headerLayoutCount + 1).toString()
                )
            circleImageView.borderColor = ContextCompat.getColor(mContext, R.color.rankingOtherColor)
        }
    }

}
