/*
 * Binds each CourseInfo into a mine_collect_course_item row of a BasePagerAdapter list: cover
 * image, name, profile, learner count, lecture count, a price label and a crowdfunding tag. Null
 * fields show as empty text or zero.
 */
package com.td.service_base.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.formatNumberNotFloat
import com.td.service_base.R

class CourseListAdapter : BasePagerAdapter<CourseInfo>(R.layout.mine_collect_course_item) {
    override fun convert(helper: BaseViewHolder, item: CourseInfo) {
        loadImage(mContext, item.picUrl, helper.getView<ImageView>(R.id.imageIv))
        helper.setText(R.id.title, item.name?:"")
        helper.setText(R.id.content, item.profile?:"")
        helper.setText(R.id.peopleNum, "${formatIntWithW(item.studyNum?:0)}人加入学习")
        helper.setText(R.id.classNum, "共${item.count?:0}讲")
        // The first matching branch wins, so a 365 course shows 365专享 even if it has a price. A
        // null or 0.0 price shows 免费; a price of 12.0 is formatted and suffixed with 米粒.
        when {
            item.type365 == true -> {
                helper.setText(R.id.price, "365专享")
            }
            item.price ?: 0.0 == 0.0 -> {
                helper.setText(R.id.price, "免费")
            }
            else -> {
                helper.setText(R.id.price, formatNumberNotFloat(item.price?:0.0)+"米粒")
            }
        }
        // The tag is visible only when crowd is true; null counts as false.
        helper.setGone(R.id.courseTag, item.crowd == true)
        if (item.crowd == true) {
            helper.setText(R.id.courseTag, "限时众筹")
        } else {
            helper.setText(R.id.courseTag, "")
        }
    }
}
