/*
 * Shows the user's collected information items as a paged list, loaded through an injected
 * WayViewModel into a CollectInformationAdapter. initDaggers must inject the view model before the
 * other lifecycle hooks use it. reGetData, run on every resume, requests page 1, and the load-more
 * listener requests each next page. Both kinds of result arrive through the collectInformationList
 * observer, which passes them to the adapter along with pageNum. Tapping a row opens its detail
 * page through toInfoDetail.
 */
package com.td.service_mine.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.module_core.base.BaseFragment
import com.td.module_core.data.net.entities.CollectInformationInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.toInfoDetail
import com.td.module_core.view.EmptyType
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.WayViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.CollectInformationAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_collect_fragment.*
import javax.inject.Inject

/**
 * 收藏资讯
 */
class CollectInformationFragment : BaseFragment() {

    @Inject
    lateinit var wayViewModel: WayViewModel

    private lateinit var collectInformationAdapter: CollectInformationAdapter

    /**
     * Page most recently requested; shared by reGetData, the load-more listener and the observer.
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

        collectInformationAdapter = CollectInformationAdapter()
        collectInformationAdapter.apply {
            // Load-more starts when three or fewer items remain below the visible rows.
            setPreLoadNumber(3)
            setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                // ++pageNum increments before the call, so after page 1 the request is for page 2.
                override fun onLoadMoreRequested() {
                    //加载下一页数据
                    wayViewModel.getCollectInformationList(++pageNum)
                }
            }, collectRv)
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    i: Int
                ) {
                    // Item at the tapped position, cast to the adapter's element type.
                    val collectInformationInfo =
                        (adapter as CollectInformationAdapter).data[i] as CollectInformationInfo
                    // A missing id is passed as 0.
                    toInfoDetail(collectInformationInfo.id ?: 0)
                }
            })
        }

        // context!! throws if the fragment is detached at this point.
        collectRv.layoutManager = LinearLayoutManager(context!!)
        collectRv.addItemDecoration(
            LineItemDecoration(
                context!!,
                R.color.lineColor,
                isDrawStart = true,
                isDrawEnd = true
            )
        )
        collectRv.adapter = collectInformationAdapter
        val emptyView = EmptyView(context!!)
        emptyView.setEmptyType(EmptyType.COLLECT)
        // EmptyType.COLLECT view appears when there are no collected items.
        collectInformationAdapter.emptyView = emptyView

    }

    override fun initData() {


    }

    override fun onResume() {
        super.onResume()
        // Refetches on each return to the screen, discarding any later pages already loaded.
        reGetData()
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        wayViewModel.getCollectInformationList(pageNum)
    }

    override fun observeData() {
        super.observeData()
        wayViewModel.collectInformationList.observe(this, Observer {
            // pageNum is read when data is delivered, so it reflects the latest request made.
            collectInformationAdapter.setPageData(it, pageNum)
        })
    }

}
