/*
 * Searches info items for a keyword that arrives through a SearchCourse event, shows the results
 * page by page, and opens the detail screen of a tapped item. Each event stores the keyword and
 * restarts at page 1, and the load-more listener asks CourseViewModel for the next page.
 * searchInfoList hands each page with the current pageNum to the adapter. Any complete emission
 * while pageNum is above 1 steps pageNum back and marks load-more as failed.
 */
package com.td.service_home.ui.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.toInfoDetail
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_home.R
import com.td.service_home.adapter.InfoAdapter
import com.td.service_home.di.component.DaggerVmComponent
import com.td.service_home.entity.SearchCourse
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 资讯搜索
 */
class SearchInfoFragment : BaseFragment() {
    @Inject
    lateinit var courseViewModel: CourseViewModel
    private lateinit var infoAdapter: InfoAdapter
    private var pageNum = 1
    /**
     * Starts empty, so initData searches with an empty keyword before any SearchCourse event
     * arrives.
     */
    private var keyword = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchInfo(searchCourse: SearchCourse) {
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
        val searchRv = requireView().findViewById<RecyclerView>(R.id.searchRv)
        infoAdapter = InfoAdapter()
        infoAdapter.setPreLoadNumber(3)
        infoAdapter.setOnLoadMoreListener({
            // pageNum moves ahead before the request so setPageData sees the new page number, and
            // the complete observer undoes the step.
            courseViewModel.searchInfo(++pageNum, keyword)
        }, searchRv)
        infoAdapter.setOnItemClickListener { adapter, _, position ->
            toInfoDetail((adapter as InfoAdapter).data[position].id ?: 0)
        }
        searchRv.layoutManager = LinearLayoutManager(context)
        searchRv.addItemDecoration(LineItemDecoration(requireContext(), R.color.lineColor, showTopLine = true, showBottomLine = true))
        searchRv.adapter = infoAdapter
        infoAdapter.emptyView = EmptyView(requireContext())
    }

    override fun initData() {
        reGetData()
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        courseViewModel.searchInfo(pageNum, keyword)
    }

    override fun observeData() {
        super.observeData()
        courseViewModel.searchInfoList.observe(this, Observer {
            infoAdapter.setPageData(it, pageNum)
        })
        courseViewModel.complete.observe(this, Observer {
            if (pageNum > 1) {
                // Stepping back keeps the next load-more on the same page. For example, a failed
                // page 3 returns pageNum to 2, so the retry asks for page 3 again.
                pageNum--
                infoAdapter.loadMoreFail()
            }
        })
    }

    override fun enableEventBus(): Boolean {
        return true
    }
}
