/*
 * Renders one delegate cell holding a titled two-column grid of courses, with a header that opens
 * "more" and a footer that asks for a new batch. The outer adapter stores the course list through
 * setNewData. Each onBindViewHolder builds a fresh child adapter, header and footer, wires them to
 * the CourseViewClickListener, and gives the child a copy of the list. A tap on the footer spins
 * an icon. When the spin ends, it raises the notify flag and calls clickChange, so the following
 * bind plays the child's load animation once.
 */
package com.td.service_home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BaseDelegateAdapter
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.loadImage
import com.td.service_home.R

open class BaseWithChangeAdapter(
        private val mContext: Context,
        mLayoutHelper: LayoutHelper,
        private var title: String,
        itemViewType: ItemViewType,
        private var courseViewClickListener: CourseViewClickListener
) :
    BaseDelegateAdapter(mContext, mLayoutHelper, R.layout.home_service_tutor_item, itemViewType.value) {

    /**
     * Holds whatever list setNewData last passed. It is not copied here and no refresh is
     * triggered, so the caller must notify the adapter itself before a new bind shows it.
     */
    private var mData: List<CourseInfo> = mutableListOf()
    fun setNewData(courseInfoList: List<CourseInfo>) {
        this.mData = courseInfoList
    }

    // Set once the "change" rotation finishes, so the next bind plays a load animation
    private var notify = false

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Copying into a new list keeps the child adapter from sharing the same list instance as
        // mData, so changes made through the child leave mData untouched.
        val cloneList = mutableListOf<CourseInfo>()
        cloneList.addAll(mData)
        // A new child adapter, header, footer and rotation are built on every bind, so nothing
        // carries over between binds except notify.
        val tutorAdapter = WithChangeChildAdapter()
        val tutorHeader =
            LayoutInflater.from(mContext).inflate(R.layout.home_service_header, null, false)
        val tutorTitleTv: TextView = tutorHeader.findViewById(R.id.titleTv)
        tutorHeader.findViewById<View>(R.id.moreTv).clickWithTrigger {
            courseViewClickListener.clickMore()
        }
        tutorTitleTv.text = title
        val footerView = LayoutInflater.from(mContext)
            .inflate(R.layout.home_service_change_footer, null, false)
        val circleImg: ImageView = footerView.findViewById(R.id.circleIv)
        val rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.home_change_rotate_anim)
        rotateAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            // Runs only after the full rotation, so clickChange waits until the spin ends; setting
            // notify first means whichever bind comes next will animate.
            override fun onAnimationEnd(animation: Animation?) {
                notify = true
                courseViewClickListener.clickChange()
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        // Tapping the change control only starts the spin; the data request is left to
        // onAnimationEnd.
        footerView.findViewById<View>(R.id.changeData).clickWithTrigger(500) {
            circleImg.startAnimation(rotateAnim)
        }
        tutorAdapter.addHeaderView(tutorHeader)
        tutorAdapter.addFooterView(footerView)
        // Looks up the tapped course in the child adapter's own data, which is the copied list set
        // at the end of this bind.
        tutorAdapter.setOnItemClickListener { adapter, view, position ->
            courseViewClickListener.itemClick((adapter as WithChangeChildAdapter).data[position])
        }
        val tutorFirstRv: RecyclerView = holder.getView(R.id.tutorRv)
        tutorFirstRv.layoutManager = GridLayoutManager(mContext, 2)
        // Reading and clearing the flag here limits the load animation to the first bind after a
        // change; later binds, for example from scrolling, show items without it.
        if (notify) {
            tutorAdapter.openLoadAnimation(2)
            notify = false
        }
        tutorFirstRv.adapter = tutorAdapter
        // Data is set last, after the layout manager, adapter and any load animation are in place;
        // with two columns, five courses fill three rows.
        tutorAdapter.setNewData(cloneList)
    }

    inner class WithChangeChildAdapter :
        BaseQuickAdapter<CourseInfo, BaseViewHolder>(R.layout.home_service_tutor_child_item) {
        /**
         * Null text fields become empty strings and null counts become 0, so a course with no
         * studyNum shows 0 learners.
         */
        override fun convert(helper: BaseViewHolder, item: CourseInfo) {
            mContext.loadImage(item.picUrl, helper.getView(R.id.imageIv))
            helper.setText(R.id.title, item.name ?: "")
            helper.setText(R.id.content, item.profile ?: "")
            helper.setText(R.id.peopleNum, "${(item.studyNum ?: 0).formatIntWithW()}人加入学习")
            helper.setText(R.id.classNum, "共${item.count ?: 0}讲")
            // The elvis binds tighter than ==, so a null price counts as 0 and shows the free
            // label, while 12.0 shows the formatted number with its unit.
            if (item.price ?: 0.toDouble() == 0.toDouble()) {
                helper.setText(R.id.price, "免费")
            } else {
                helper.setText(R.id.price, "${(item.price ?: 0.toDouble()).formatNumberNotFloat()}米粒")
            }
            // setGone shows the tag only when crowd is true; a null or false value hides it, and
            // its text is cleared as well.
            helper.setGone(R.id.courseTag, item.crowd == true)
            if (item.crowd == true) {
                helper.setText(R.id.courseTag, "限时众筹")
            } else {
                helper.setText(R.id.courseTag, "")
            }
        }
    }
}
