/*
 * Binds each price option in a course purchase list, showing its price, how many people it is for,
 * and whether it is the chosen option.
 */
package com.td.service_home.adapter

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.utils.formatNumberNotFloat
import com.td.service_home.R
import com.td.service_home.entity.CoursePrice

class BuyCourseAdapter : BaseQuickAdapter<CoursePrice, BaseViewHolder>(R.layout.home_buy_course_item) {

    override fun convert(helper: BaseViewHolder, item: CoursePrice) {
        helper.setText(R.id.coursePrice, "${(item.price ?: 0.toDouble()).formatNumberNotFloat()}米粒")
        // A count of 1 gets the single-buyer label; any other count, such as 3, gets the group
        // label with that number.
        if (item.peopleNum == 1) {
            helper.setText(R.id.peopleNum, "1人购买")
        } else {
            helper.setText(R.id.peopleNum, "${item.peopleNum}人团")
        }
        // Selected state follows isSel, so the row's selected styling tracks the chosen option.
        helper.getView<LinearLayout>(R.id.parentLl).isSelected = item.isSel
    }
}
