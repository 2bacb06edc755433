/*
 * Fills each row of money_teacher_video_item from one course entry: a cover image, the teacher
 * name and a view-count label.
 */
package com.td.service_money.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.AppCourse365List
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.RequestOption
import com.td.service_money.R

import java.util.Locale

class TeacherVideoAdapter : BasePagerAdapter<AppCourse365List>(R.layout.money_teacher_video_item) {

    override fun convert(helper: BaseViewHolder, item: AppCourse365List) {
        // The cover path is appended as it stands to a fixed host prefix.
        val imgUrl = "http://files.example/${item.courseCover}"
        loadImage(mContext, imgUrl, helper.getView(R.id.teacher_img), RequestOption.NORMAL)
        helper.setText(R.id.teacher_name, item.teacherName)
        // With Locale.CHINA the number format does not change with the device locale, so a
        // browseNum of 1200 shows as "播放量：1200".
        helper.setText(R.id.play_num, String.format(Locale.CHINA, "播放量：%d", item.browseNum))
    }

}
