/*
 * Shows follow messages as a paged RecyclerView list, loaded through the injected CommonViewModel.
 * initData asks for page 1, and each load-more callback raises pageNum before asking for the next
 * page, so pageNum names the page last requested. Lists arriving on followMsgInfoList go to the
 * adapter together with that page number. An emission on complete while past page 1 steps pageNum
 * back and marks the load-more as failed, so the next load-more asks for the same page again.
 */
package com.td.service_mine.ui.fragment.msg

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.data.net.entities.FollowMsgInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyType
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.msg.FollowMsgAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_msg_detail_fragment.*
import javax.inject.Inject

class FollowMsgFragment : BaseFragment() {

    /**
     * Page last requested; read by the load-more listener and both observers, and changed by the
     * listener and the complete observer.
     */
    private var pageNum = 1
    private lateinit var followMsgAdapter: FollowMsgAdapter

    @Inject
    lateinit var commonViewModel: CommonViewModel

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_msg_detail_fragment
    }

    override fun initView() {
        followMsgAdapter = FollowMsgAdapter()
        followMsgAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                val followMsgInfo: FollowMsgInfo = (adapter as FollowMsgAdapter).data[position] as FollowMsgInfo
            }
            setPreLoadNumber(3)
            setOnLoadMoreListener({
                // Pre-increments, so after page 1 the request is for page 2, and setPageData later
                // receives 2 with that data.
                loadData(++pageNum)
            }, msgRv)
        }
        msgRv.layoutManager = LinearLayoutManager(context!!)
        msgRv
            .addItemDecoration(
                LineItemDecoration(
                    context!!,
                    R.color.lineColor,
                    showBottomLine = true,
                    showTopLine = true
                )
            )
        msgRv.adapter = followMsgAdapter
        followMsgAdapter.setEmptyView(EmptyView(context!!).apply {
            setEmptyType(EmptyType.MSG)
        })
    }

    override fun observeData() {
        super.observeData()
        commonViewModel.followMsgInfoList.observe(this, Observer {
            followMsgAdapter.setPageData(it,pageNum)
        })
        commonViewModel.complete.observe(this,Observer {
            // Page 1 has nothing to roll back to; for example, a complete emission after
            // requesting page 3 leaves pageNum at 2.
            if (pageNum != 1) {
                pageNum--
                followMsgAdapter.loadMoreFail()
            }

        })
    }

    override fun initData() {
        loadData()
    }

    /**
     * Defaults to the first page, which is what initData uses.
     */
    private fun loadData(pageNum: Int = 1) {
        commonViewModel.getFollowMsgList(pageNum)
    }
}
