/*
 * Shows the user's crowdfunding entries for one CrowdState in a pull-to-refresh RecyclerView and
 * loads further pages as the list scrolls. newInstance stores the state as an int, and
 * initBundleData turns it back into the enum. The injected CourseViewModel serves every request
 * through getMineCrowList with the shared pageNum. Results come back through crowdInfoList into
 * the adapter; a complete emission stops the spinner and, past page 1, steps the page back and
 * marks the load as failed.
 */
package com.td.service_mine.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.CrowdState
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.toCourseDetail
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.MineCrowdAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_crowd_fragment.*
import javax.inject.Inject

class MineCrowdFragment : BaseFragment() {

    //页码
    private var pageNum = 1


    /**
     * Set only in initBundleData; a null bundle leaves it unset, and any later read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var crowdState: CrowdState

    private lateinit var mineCrowdAdapter: MineCrowdAdapter

    @Inject
    lateinit var courseViewModel: CourseViewModel

    companion object {
        fun newInstance(crowdState: Int): MineCrowdFragment {
            val fragment = MineCrowdFragment()
            val bundle = Bundle()
            // The int is used by initBundleData as an index into CrowdState.values(), so callers
            // pass an enum ordinal.
            bundle.putInt("crowdState", crowdState)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        bundle?.apply {
            // A missing key gives 0, the first CrowdState; an int outside the enum's index range
            // throws ArrayIndexOutOfBoundsException.
            crowdState = CrowdState.values()[getInt("crowdState", 0)]
        }
    }

    override fun initDaggers() {
        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId() = R.layout.mine_crowd_fragment

    override fun initView() {
        mineCrowdAdapter = MineCrowdAdapter()
        mineCrowdAdapter.preLoadNumber = 3
        mineCrowdAdapter.setOnLoadMoreListener({
            // Pre-increment, so from page 1 the first load-more requests page 2; the complete
            // observer steps back to 1 if that load ends there.
            courseViewModel.getMineCrowList(++pageNum, crowdState)
        }, crowdRv)

        mineCrowdAdapter.setOnItemClickListener { adapter, _, position ->
            val crowdInfo = (adapter as MineCrowdAdapter).data[position]
            // A null courseId becomes 0, while fundId is passed through as it is.
            toCourseDetail(crowdInfo.courseId ?: 0, crowdInfo.fundId)
        }

        crowdRv.layoutManager = LinearLayoutManager(context!!)
        crowdRv.addItemDecoration(
            LineItemDecoration(
                context!!,
                R.color.lineColor,
            )
        )
        crowdRv.adapter = mineCrowdAdapter
        mineCrowdAdapter.emptyView = EmptyView(context!!)

        //下拉刷新
        refreshLayout.setOnRefreshListener {
            reGetData()
        }
    }

    override fun initData() {
        pageNum = 1
        courseViewModel.getMineCrowList(pageNum, crowdState)
    }


    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        courseViewModel.getMineCrowList(pageNum, crowdState)
    }


    override fun observeData() {
        super.observeData()
        courseViewModel.crowdInfoList.observe(this, Observer {
            refreshLayout.isRefreshing = false
            // pageNum is read on arrival, so it must still name the page that was requested.
            mineCrowdAdapter.setPageData(it, pageNum)
        })
        courseViewModel.complete.observe(this, Observer {
            refreshLayout.isRefreshing = false
            //如果页码大于1则需要手动退至上一个页码
            if (pageNum > 1) {
                pageNum--
                //设置成加载失败的状态
                mineCrowdAdapter.loadMoreFail()
            }
        })
    }
}
