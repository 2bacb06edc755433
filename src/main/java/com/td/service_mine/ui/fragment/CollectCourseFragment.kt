/*
 * Shows the user's collected courses as a paged list, with data loaded through an injected
 * WayViewModel and shown in a CourseListAdapter. The view model must be injected in initDaggers
 * before initView, reGetData or observeData touch it. Requests go out either from reGetData (page
 * 1, on every resume) or from the load-more listener (next page). Results come back through the
 * collectCourseList observer and are handed to the adapter together with pageNum. Tapping a row
 * routes to the course screen with that course's id.
 */
package com.td.service_mine.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.module_core.base.BaseFragment
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyType
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.WayViewModel
import com.td.service_base.adapter.CourseListAdapter
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_collect_fragment.*
import javax.inject.Inject

/**
 * 收藏课程
 */
class CollectCourseFragment : BaseFragment() {

    @Inject
    lateinit var wayViewModel: WayViewModel

    private lateinit var courseListAdapter: CourseListAdapter

    /**
     * Page most recently requested; reset to 1 by reGetData, raised by load-more, and read by the
     * observer when results arrive.
     */
    private var pageNum = 1

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_collect_fragment
    }

    override fun initView() {

        courseListAdapter = CourseListAdapter()
        courseListAdapter.apply {
            // Load-more fires once the user scrolls within three items of the list's end.
            setPreLoadNumber(3)
            setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                // Prefix increment: with pageNum at 1 this requests page 2 and leaves pageNum at 2
                // for the observer.
                override fun onLoadMoreRequested() {
                    //加载下一页数据
                    wayViewModel.getCollectCourseList(++pageNum)
                }
            }, collectRv)
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    i: Int
                ) {
                    // The clicked row's CourseInfo; a null coursesId is sent as 0.
                    val courseInfo = (adapter as CourseListAdapter).data[i] as CourseInfo
                    ARouter.getInstance()
                        .build("/course/CourseActivity")
                        .withInt("courseId", courseInfo.coursesId ?: 0)
                        .navigation()
                }
            })
        }

        // context!! throws if the fragment is not attached when the view is set up.
        collectRv.layoutManager = LinearLayoutManager(context!!)
        collectRv.addItemDecoration(
            LineItemDecoration(
                context!!,
                R.color.lineColor,
                isDrawStart = true,
                isDrawEnd = true
            )
        )
        collectRv.adapter = courseListAdapter
        val emptyView = EmptyView(context!!)
        emptyView.setEmptyType(EmptyType.COLLECT)
        // Shown in place of rows when the adapter holds no data.
        courseListAdapter.emptyView = emptyView

    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, so pages loaded before leaving the screen are dropped.
        reGetData()
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        wayViewModel.getCollectCourseList(pageNum)
    }

    override fun observeData() {
        super.observeData()
        wayViewModel.collectCourseList.observe(this, Observer {
            // Uses pageNum as it stands when the data arrives, not when the request was sent.
            courseListAdapter.setPageData(it, pageNum)
        })
    }

}
