/*
 * Lists the user's courses page by page, using a CourseViewModel injected through
 * DaggerVmComponent. initData and pull-to-refresh request page 1, and the adapter's load-more
 * callback requests the next page. Each result from moreCourseInfo goes to the adapter together
 * with the current pageNum. The complete signal stops the refresh spinner and undoes the last page
 * increment. Tapping a row routes to the course screen with that course's id.
 */
package com.td.service_mine.ui.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_base.adapter.CourseListAdapter
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_course_activity.*
import javax.inject.Inject

class MineCourseActivity : BaseActivity() {
    override fun initDaggers() {
        // courseViewModel is lateinit, so any use of it before this injection runs throws
        // UninitializedPropertyAccessException.
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_course_activity
    }

    /**
     * The last page requested: it starts at 1, rises on load-more, returns to 1 on refresh and
     * drops by one when a load-more fails.
     */
    private var pageNum: Int = 1

    private lateinit var courseListAdapter: CourseListAdapter

    @Inject
    lateinit var courseViewModel: CourseViewModel

    override fun initView() {
        toolBar.backClick { finish() }
        toolBar.setTitle("我的课程")
        courseListAdapter = CourseListAdapter()
        // Load-more fires early, while about three items are still left below the visible end.
        courseListAdapter.setPreLoadNumber(3)

        courseListAdapter.setOnLoadMoreListener({
            // The increment happens before the request, so setPageData later receives the page
            // being loaded; for example, 1 becomes 2 for the second page.
            pageNum++
            courseViewModel.getMyCourseInfoList(pageNum)
        }, moreRv)


        courseListAdapter.setOnItemClickListener { adapter, view, position ->
            val courseInfo = (adapter as CourseListAdapter).data[position]
            // A null coursesId is sent as 0 instead of skipping the navigation.
            ARouter.getInstance().build("/course/CourseActivity")
                .withInt("courseId", courseInfo.coursesId ?: 0)
                .navigation()
        }

        moreRv.layoutManager = LinearLayoutManager(this)
        moreRv.addItemDecoration(
            LineItemDecoration(
                this,
                R.color.lineColor,
                showTopLine = true,
                showBottomLine = true
            )
        )
        moreRv.adapter = courseListAdapter
        courseListAdapter.emptyView = EmptyView(this)
        refreshLayout.setOnRefreshListener { reGetData() }
    }

    override fun initData() {
        pageNum = 1
        courseViewModel.getMyCourseInfoList(pageNum)
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        // Resets the page to 1 in the same way initData does, so the adapter treats the result as
        // a fresh first page.
        courseViewModel.getMyCourseInfoList(pageNum)
    }

    override fun observeData() {
        super.observeData()
        courseViewModel.moreCourseInfo.observe(this, Observer {
            // Ends the pull-to-refresh spinner whenever a page of data arrives.
            refreshLayout.isRefreshing = false
            courseListAdapter.setPageData(it, pageNum)
        })

        courseViewModel.complete.observe(this, Observer {
            refreshLayout.isRefreshing = false
            // Roll back the page that failed to load more
            if (pageNum > 1) {
                pageNum--
                courseListAdapter.loadMoreFail()
            }
        })
    }
}
