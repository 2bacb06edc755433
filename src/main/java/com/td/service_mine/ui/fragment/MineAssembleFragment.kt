/*
 * Shows the assemble course list for one group type in a pull-to-refresh RecyclerView and loads
 * further pages as the list scrolls. newInstance puts the group type into the arguments, and
 * initBundleData reads it back. Dagger supplies the CourseViewModel, and every request goes
 * through getAssembleList with the shared pageNum. Results arrive through assembleInfoList and go
 * to the adapter; a complete emission stops the spinner and undoes a load-more page step.
 */
package com.td.service_mine.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.toAssembleDetail
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_base.adapter.CourseListAdapter
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_assemble_fragment.*
import javax.inject.Inject

class MineAssembleFragment : BaseFragment() {


    /**
     * Group filter read from the arguments; it stays 0 when no bundle is given and is sent
     * unchanged with every page request.
     */
    private var groupType = 0

    /**
     * Last page requested, counting from 1: load-more raises it before the call, refresh resets it
     * to 1, and a complete emission past page 1 lowers it again.
     */
    private var pageNum = 1

    //课程列表
    private lateinit var courseListAdapter: CourseListAdapter

    @Inject
    lateinit var courseViewModel: CourseViewModel

    companion object {
        fun newInstance(groupType: Int): MineAssembleFragment {
            val fragment = MineAssembleFragment()
            val bundle = Bundle()
            // This key must match the one initBundleData reads.
            bundle.putInt("groupType", groupType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        bundle?.apply {
            groupType = getInt("groupType")
        }
    }

    override fun initDaggers() {
        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId() = R.layout.mine_assemble_fragment

    override fun initView() {
        courseListAdapter = CourseListAdapter()
        courseListAdapter.preLoadNumber = 3
        courseListAdapter.setOnLoadMoreListener({
            // Pre-increment, so from page 1 the first scroll-triggered load asks for page 2; if
            // that load ends in a complete emission, the observer steps back to 1.
            courseViewModel.getAssembleList(groupType, ++pageNum)
        }, assembleRv)

        // A null groupId is sent to toAssembleDetail as 0.
        courseListAdapter.setOnItemClickListener { adapter, _, position ->
            val courseInfo = (adapter as CourseListAdapter).data[position]
            (courseInfo.groupId ?: 0).toAssembleDetail()
        }

        assembleRv.layoutManager = LinearLayoutManager(context!!)
        assembleRv.addItemDecoration(
            LineItemDecoration(
                context!!,
                R.color.lineColor,
            )
        )
        assembleRv.adapter = courseListAdapter
        courseListAdapter.emptyView = EmptyView(context!!)

        //下拉刷新
        refreshLayout.setOnRefreshListener {
            reGetData()
        }
    }

    override fun initData() {
        pageNum = 1
        courseViewModel.getAssembleList(groupType, pageNum)
    }


    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        courseViewModel.getAssembleList(groupType, pageNum)
    }

    override fun observeData() {
        super.observeData()
        courseViewModel.assembleInfoList.observe(this, Observer {
            refreshLayout.isRefreshing = false
            // pageNum is read when the data arrives, so it must still name the page that was
            // requested.
            courseListAdapter.setPageData(it, pageNum)
        })
        courseViewModel.complete.observe(this, Observer {
            refreshLayout.isRefreshing = false
            //如果页码大于1则需要手动退至上一个页码
            if (pageNum > 1) {
                pageNum--
                //设置成加载失败的状态
                courseListAdapter.loadMoreFail()
            }
        })
    }
}
