/*
 * Lists course search results in a paged RecyclerView, taking the keyword from a SearchCourse
 * EventBus event. The first load and every new keyword reset pageNum to 1 and call
 * CourseViewModel.searchCourse. Scrolling near the end increments pageNum and requests the next
 * page with the same keyword. Results flow back through searchCourseInfo into the adapter together
 * with the current pageNum, and each complete emission rolls pageNum back by one while it is above
 * 1.
 */
package com.td.service_home.ui.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.module_core.base.BaseFragment
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.toCourseDetail
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_base.adapter.CourseListAdapter
import com.td.service_home.R
import com.td.service_home.di.component.DaggerVmComponent
import com.td.service_home.entity.SearchCourse
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程搜索
 */
class SearchCourseFragment : BaseFragment() {
    @Inject
    lateinit var courseViewModel: CourseViewModel
    private lateinit var courseListAdapter: CourseListAdapter
    /**
     * A 1-based page index, incremented before each load-more request so that it names the page
     * last asked for.
     */
    private var pageNum = 1
    /**
     * Stays empty until the first SearchCourse event, so the initial load searches with an empty
     * keyword.
     */
    private var keyword = ""


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun SearchCourse(searchCourse: SearchCourse) {
        keyword = searchCourse.keyword
        reGetData()
    }

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_search_fragment
    }

    override fun initView() {
        courseListAdapter = CourseListAdapter()
        courseListAdapter.setPreLoadNumber(3)
        courseListAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            pageNum++
            courseViewModel.searchCourse(pageNum, keyword)
        }, requireView().findViewById(R.id.searchRv))
        // A null coursesId falls back to 0 before the detail page opens.
        courseListAdapter.setOnItemClickListener { adapter, _, position ->
            toCourseDetail((adapter.data[position] as CourseInfo).coursesId ?: 0)
        }
        requireView().findViewById<RecyclerView>(R.id.searchRv).layoutManager =
            LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.searchRv).addItemDecoration(
            LineItemDecoration(
                context!!, R.color.lineColor, showTopLine = true, showBottomLine = true
            )
        )
        requireView().findViewById<RecyclerView>(R.id.searchRv).adapter = courseListAdapter
        courseListAdapter.emptyView = EmptyView(context!!)
    }

    override fun initData() {
        reGetData()
    }

    override fun reGetData() {
        super.reGetData()
        // Resetting to 1 starts the results over for the current keyword.
        pageNum = 1
        courseViewModel.searchCourse(pageNum, keyword)
    }

    override fun observeData() {
        super.observeData()
        courseViewModel.searchCourseInfo.observe(this, Observer {
            courseListAdapter.setPageData(it, pageNum)
        })
        courseViewModel.complete.observe(this, Observer {
            // Only a load-more page is rolled back. For example, pageNum 3 returns to 2, so the
            // next scroll asks for page 3 again, while page 1 is left as it is.
            if (pageNum > 1) {
                pageNum--
                courseListAdapter.loadMoreFail()
            }
        })
    }

    /**
     * Returning true opts this fragment into the base class's EventBus handling, which the
     * SearchCourse subscriber relies on.
     */
    override fun enableEventBus(): Boolean {
        return true
    }
}
