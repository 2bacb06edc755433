/*
 * A fragment that shows a course description web page. newInstance stores the course id in the
 * arguments and initBundleData reads it back. initData then loads the fixed page with that id as
 * its coursesId query parameter.
 */
package com.td.service_home.ui.fragment

import android.os.Bundle
import com.td.module_core.base.BaseFragment
import com.td.service_home.R
import kotlinx.android.synthetic.main.home_course_desc_fragment.view.*

/**
 * 课程简介：显示课程介绍网页(与 365 课程详情页同一页面)
 */
class CourseDescFragment : BaseFragment() {
    companion object {
        fun newInstance(courseId: Int): CourseDescFragment {
            val fragment = CourseDescFragment()
            val bundle = Bundle()
            bundle.putInt("courseId", courseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var courseId = 0

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        // getInt returns 0 when the key is missing, so the page then loads with coursesId=0.
        bundle?.let { courseId = it.getInt("courseId") }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_course_desc_fragment
    }

    override fun initDaggers() {
    }

    override fun initView() {
    }

    override fun initData() {
        // requireView throws if the view has not been created.
        requireView().descWeb.loadUrl("http://www.course-app.example/app/webWrap/courseWrap.html?coursesId=$courseId")
    }
}
