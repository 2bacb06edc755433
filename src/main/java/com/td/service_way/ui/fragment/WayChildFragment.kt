/*
 * Shows a paged list of ways for an optional type id, filtered by a search keyword that arrives
 * over EventBus. Load requests go to the injected WayViewModel. Results come back through its
 * wayInfo LiveData and are passed to the adapter with the current page number. Its complete
 * LiveData stops the refresh spinner and steps back a load-more page. pageNum is shared state:
 * load-more increments it before requesting, while pull-to-refresh and a new keyword reset it to
 * 1.
 */
package com.td.service_way.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.WayViewModel
import com.td.service_way.R
import com.td.service_way.adapter.WayInfoAdapter
import com.td.service_way.di.component.DaggerVmComponent
import com.td.service_way.entity.WaySearchByKey
import javax.inject.Inject
import kotlinx.android.synthetic.main.way_child_fragment.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WayChildFragment : BaseFragment() {

    companion object {
        /**
         * With a null typeId no arguments are set, so initBundleData gets no bundle to read and
         * typeId stays null.
         */
        fun newInstance(typeId: Int?): WayChildFragment {
            return if (typeId == null) {
                WayChildFragment()
            } else {
                val fragment = WayChildFragment()
                val bundle = Bundle()
                bundle.putInt("typeId", typeId)
                fragment.arguments = bundle
                fragment
            }

        }
    }
    private var typeId: Int? = null
    private lateinit var wayInfoAdapter: WayInfoAdapter
    @Inject
    lateinit var wayViewModel: WayViewModel
    private var pageNum:Int = 1
    private var keyWord: String = ""

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        if (bundle != null) {
            // A bundle that lacks the key yields 0 here rather than null.
            typeId = bundle.getInt("typeId")
        }
    }

    //订阅搜索的关键词是什么
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startSearch(waySearchByKey:WaySearchByKey){
        // Only a changed keyword reloads, and the first page is loaded again; repeating the
        // current keyword, which starts empty, does nothing.
        if (waySearchByKey.keyWord != keyWord) {
            keyWord = waySearchByKey.keyWord
            reGetData()
        }
    }


    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.way_child_fragment
    }

    override fun initView() {
        wayInfoAdapter = WayInfoAdapter()
        // A null resId is sent to the detail screen as 0.
        wayInfoAdapter.setOnItemClickListener { adapter, _, position ->
            val info = (adapter as WayInfoAdapter).data[position]
            ARouter.getInstance()
                .build("/way/WayDetailActivity")
                .withInt("wayId", info.resId ?: 0)
                .navigation()
        }
        wayInfoAdapter.setPreLoadNumber(3)
        wayInfoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // The layout manager is set before the adapter is attached below.
        requireView().wayRv.layoutManager = LinearLayoutManager(context!!)
        wayInfoAdapter.setOnLoadMoreListener(object:BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                // Pre-increment means the request is for the next page, for example page 2 when
                // pageNum was 1; the complete observer can undo this.
                wayViewModel.getWayList(typeId, keyWord, ++pageNum)
            }
        },requireView().wayRv)
        requireView().wayRv.adapter = wayInfoAdapter
        //展示空数据
        wayInfoAdapter.setEmptyView(EmptyView(context!!))
        requireView().smartRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reGetData()
            }
        })
    }

    override fun initData() {
        // No page is passed, so the first load uses the view model's default page.
        wayViewModel.getWayList(typeId, keyWord)
    }

    override fun reGetData() {
        super.reGetData()
        // This is reset before the request so the response is handed to the adapter as page 1.
        pageNum = 1
        //重新刷新数据
        wayViewModel.getWayList(typeId,keyWord)
    }

    override fun observeData() {
        super.observeData()
        wayViewModel.wayInfo.observe(this, Observer {
            requireView().smartRefresh.isRefreshing = false
            // pageNum tells setPageData which page this response belongs to.
            wayInfoAdapter.setPageData(it, pageNum)
        })
        wayViewModel.complete.observe(this, Observer {
            //结束刷新
            requireView().smartRefresh.isRefreshing = false
            // Only a load-more page is rolled back; for example, a request that raised pageNum to
            // 3 brings it back to 2, so the next load-more asks for page 3 again.
            if (pageNum > 1) {
                pageNum--
                wayInfoAdapter.loadMoreFail()
            }
        })
    }

    /**
     * Returning true turns on EventBus so startSearch receives WaySearchByKey events.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

}
