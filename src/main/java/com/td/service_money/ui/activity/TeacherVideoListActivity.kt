/*
 * Shows the 365 course videos in a two-column grid. initData asks MoneyViewModel for the list, and
 * the observer on appCourse365List builds a new TeacherVideoAdapter for each non-empty update.
 * Tapping an item opens VipCourseDetailByWebViewActivity with that item's courseId.
 */
package com.td.service_money.ui.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.MoneyViewModel
import com.td.service_money.R
import com.td.service_money.adapter.TeacherVideoAdapter
import com.td.service_money.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.money_teacher_video_list_activity.*

import android.content.Intent

import javax.inject.Inject

class TeacherVideoListActivity : BaseActivity() {

    @Inject
    lateinit var moneyViewModel: MoneyViewModel

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.money_teacher_video_list_activity
    }

    override fun initView() {
        back.click { finish() }
        teacher_recycler.layoutManager = GridLayoutManager(this, 2)
    }

    override fun initData() {
        moneyViewModel.loadAppCourse365List()
    }

    override fun observeData() {
        super.observeData()
        moneyViewModel.appCourse365List.observe(this, Observer {
            // Null or empty updates return early, so any earlier adapter and its items stay on
            // screen.
            if (it.isNullOrEmpty()) return@Observer
            val teacherVideoAdapter = TeacherVideoAdapter()
            teacherVideoAdapter.setEmptyView(EmptyView(this))
            teacherVideoAdapter.setOnItemClickListener { _, _, position ->
                val intent = Intent(this, VipCourseDetailByWebViewActivity::class.java)
                // The !! throws if the adapter has no item at the tapped position.
                intent.putExtra("courseId", teacherVideoAdapter.getItem(position)!!.courseId)
                startActivity(intent)
            }
            teacherVideoAdapter.setPageData(it, 1, true)
            // Setting the adapter on each update replaces the previous one, along with its click
            // listener.
            teacher_recycler.adapter = teacherVideoAdapter
        })
    }

}
