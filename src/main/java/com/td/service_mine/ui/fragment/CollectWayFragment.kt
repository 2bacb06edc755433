/*
 * Shows the user's collected ways as a paged list, reloaded from page 1 on every resume and
 * extended page by page as the user scrolls; tapping an item routes to a detail screen with its
 * id. Requests go through wayViewModel, and results come back through the collectWayList observer,
 * which hands them to the adapter together with the shared pageNum. pageNum must therefore already
 * hold the requested page when its data arrives.
 */
package com.td.service_mine.ui.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseFragment
import com.td.module_core.data.net.entities.CollectWayInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyType
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.WayViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.CollectWayAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import javax.inject.Inject

class CollectWayFragment : BaseFragment() {

    @Inject
    lateinit var wayViewModel: WayViewModel
    private lateinit var collectWayAdapter: CollectWayAdapter
    /**
     * The page most recently requested. The observer passes it to setPageData, so it is updated
     * before each request, never after.
     */
    private var pageNum = 1

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_collect_fragment
    }

    override fun initView() {
        collectWayAdapter = CollectWayAdapter()
        collectWayAdapter.setOnItemClickListener { adapter, _, i ->
            val collectWayInfo = (adapter as CollectWayAdapter).data[i] as CollectWayInfo
            ARouter.getInstance()
                .build("/way/WayDetailActivity")
                .withInt("wayId", collectWayInfo.resId ?: 0)
                .navigation()
        }
        collectWayAdapter.setPreLoadNumber(3)
        collectWayAdapter.setOnLoadMoreListener({
            // Pre-increment so that the request and the later setPageData both see the new page;
            // e.g. after page 1 this asks for page 2.
            wayViewModel.getCollectWayList(++pageNum)
        }, requireView().findViewById(R.id.collectRv))
        requireView().findViewById<RecyclerView>(R.id.collectRv).layoutManager =
            LinearLayoutManager(this.context!!)
        requireView().findViewById<RecyclerView>(R.id.collectRv).adapter = collectWayAdapter
        collectWayAdapter.emptyView = EmptyView(this.context!!).apply {
            setEmptyType(EmptyType.COLLECT)
        }
    }


    override fun onResume() {
        super.onResume()
        // initData is empty, so this is the only first load, and returning to the screen always
        // starts again from page 1.
        reGetData()
    }

    override fun initData() {}

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        wayViewModel.getCollectWayList(pageNum)
    }

    override fun observeData() {
        super.observeData()
        wayViewModel.collectWayList.observe(this, Observer {
            // setPageData gets whatever pageNum holds when the data arrives, which is the last
            // page requested.
            collectWayAdapter.setPageData(it, pageNum)
        })
    }

}
