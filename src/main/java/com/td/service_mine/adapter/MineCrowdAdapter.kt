/*
 * Binds one crowdfunding course per row: cover image, title, learner count, lecture count and a
 * status badge. The badge's background, text and colour follow the item's crowState. A null
 * learner count or lecture count is shown as 0.
 */
package com.td.service_mine.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.config.CrowdState
import com.td.module_core.data.net.entities.CrowdInfo
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

class MineCrowdAdapter : BasePagerAdapter<CrowdInfo>(R.layout.mine_crowd_item) {
    override fun convert(helper: BaseViewHolder, item: CrowdInfo) {
        loadImage(mContext, item.picUrl, helper.getView(R.id.imageIv))
        helper.setText(R.id.title, item.courseName ?: "")
        helper.setText(
            R.id.peopleNum,
            "${formatIntWithW(item.studyNum ?: 0)}人加入学习"
        )
        helper.setText(R.id.classNum, "共${item.count ?: 0}讲")

        // crowState is compared with each CrowdState constant's value. A null state fails every
        // test, because the let yields null and null is not equal to true.
        val status = item.crowState
        if (status?.let { CrowdState.ING.value == it } == true) {
            helper.setBackgroundRes(R.id.stateTv, R.drawable.mine_crowd_state_ing_bg)
            helper.setText(R.id.stateTv, "众筹中..")
            helper.setTextColor(R.id.stateTv, Color.parseColor("#FFA800"))
            // Rows are recycled, so each matching branch turns the badge back on in case an
            // earlier binding hid it.
            helper.setVisible(R.id.stateTv, true)
        } else if (status?.let { CrowdState.FAIL.value == it } == true) {
            helper.setBackgroundRes(R.id.stateTv, R.drawable.mine_crow_status_fail_bg)
            helper.setText(R.id.stateTv, "众筹失败")
            helper.setTextColor(R.id.stateTv, Color.parseColor("#D1D4D9"))
            helper.setVisible(R.id.stateTv, true)
        } else if (status?.let { CrowdState.SUCCESS.value == it } == true) {
            helper.setBackgroundRes(R.id.stateTv, R.drawable.mine_crowd_state_suc_bg)
            helper.setText(R.id.stateTv, "众筹成功")
            helper.setTextColor(R.id.stateTv, Color.parseColor("#87DF79"))
            helper.setVisible(R.id.stateTv, true)
        } else {
            helper.setVisible(R.id.stateTv, false)
        }
    }

}
