/*
 * Lists invite payment records page by page through MineViewModel in the same layout as the
 * invited-user list, and opens a record's user home page on a child-view click. One pageNum
 * counter is shared by the first load, refresh, load-more and the two observers, so it must always
 * equal the page last requested.
 */
package com.td.service_mine.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.data.net.entities.InvitePayRecord
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.toHomePage
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.InvitePayAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_invite_list_fragment.*
import javax.inject.Inject

class InvitePayFragment : BaseFragment() {

    companion object {
        fun newInstance() = InvitePayFragment()
    }

    @Inject
    lateinit var mineViewModel: MineViewModel

    private lateinit var invitePayAdapter: InvitePayAdapter
    private var pageNum = 1

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_invite_list_fragment

    override fun initView() {

        invitePayAdapter = InvitePayAdapter()
        invitePayAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = (adapter as InvitePayAdapter).data[position] as InvitePayRecord
            // A record with a null userId is ignored.
            data.userId?.let {
                toHomePage(it)
            }
        }
        // Load-more is set to fire ahead of the very end of the list, by this many items.
        invitePayAdapter.preLoadNumber = 3

        inviteRv.layoutManager = LinearLayoutManager(context)
        inviteRv.addItemDecoration(LineItemDecoration(context!!, R.color.lineColor, showTopLine = true, showBottomLine = true))
        invitePayAdapter.setOnLoadMoreListener({
            // Incremented first, so page 1 is followed by a request for page 2.
            pageNum++
            mineViewModel.getInvitePayRecord(pageNum)
        }, inviteRv)
        inviteRv.adapter = invitePayAdapter
        invitePayAdapter.emptyView = EmptyView(context!!)

        refreshLayout.setOnRefreshListener {
            reGetData()
        }
    }

    override fun initData() {
        mineViewModel.getInvitePayRecord(pageNum)
    }

    override fun reGetData() {
        super.reGetData()
        // Refresh always restarts at page 1, dropping any later pages loaded so far.
        pageNum = 1
        mineViewModel.getInvitePayRecord(pageNum)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.invitePayRecordList.observe(this) {
           refreshLayout.isRefreshing = false
           // The current pageNum tells the adapter which page these records fill.
           invitePayAdapter.setPageData(it, pageNum)
        }
        mineViewModel.complete.observe(this) {
           refreshLayout.isRefreshing = false
           // Rolling back only above page 1 keeps the counter from reaching 0; going from 2 to 1
           // means the next load-more retries page 2.
           if (pageNum > 1) {
               pageNum--
               invitePayAdapter.loadMoreFail()
           }
        }
    }
}
