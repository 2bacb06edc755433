/*
 * Shows a paged list of invited users from MineViewModel and opens a user's home page when a row's
 * child view is clicked. The pageNum field links the first load, pull-to-refresh, load-more and
 * both observers: each request uses the current value, and results are handed to the adapter with
 * it.
 */
package com.td.service_mine.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.data.net.entities.InviteUserInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.toHomePage
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.InviteListAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_invite_list_fragment.*
import javax.inject.Inject

class InviteListFragment : BaseFragment() {

    companion object {
        fun newInstance() = InviteListFragment()
    }

    @Inject
    lateinit var mineViewModel: MineViewModel

    private lateinit var inviteListAdapter: InviteListAdapter
    private var pageNum = 1

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_invite_list_fragment

    override fun initView() {

        inviteListAdapter = InviteListAdapter()
        inviteListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = (adapter as InviteListAdapter).data[position] as InviteUserInfo
            // Rows without a userId do nothing on click.
            data.userId?.let {
                toHomePage(it)
            }
        }
        inviteListAdapter.preLoadNumber = 3

        inviteRv.layoutManager = LinearLayoutManager(context)
        inviteRv.addItemDecoration(
            LineItemDecoration(
                context!!,
                R.color.lineColor,
                showTopLine = true,
                showBottomLine = true
            )
        )
        inviteListAdapter.setOnLoadMoreListener({
            // The counter is raised before the request so that the observer later pairs the result
            // with the page that was asked for.
            pageNum++
            mineViewModel.getMineInviteList(pageNum)
        }, inviteRv)
        inviteRv.adapter = inviteListAdapter
        inviteListAdapter.emptyView = EmptyView(context!!)

        refreshLayout.setOnRefreshListener {
            reGetData()
        }
    }

    override fun initData() {
        mineViewModel.getMineInviteList(pageNum)
    }

    override fun reGetData() {
        super.reGetData()
        // Resetting to 1 before requesting keeps setPageData from treating refreshed data as a
        // later page.
        pageNum = 1
        mineViewModel.getMineInviteList(pageNum)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.inviteUserInfoList.observe(this) {
            refreshLayout.isRefreshing = false
            // pageNum is read when the data arrives, not when it was requested, so it must still
            // match the page in flight.
            inviteListAdapter.setPageData(it, pageNum)
        }
        mineViewModel.complete.observe(this) {
           refreshLayout.isRefreshing = false
           // On page 1 only the spinner stops; on later pages the counter steps back, for example
           // from 3 to 2, so the next load-more asks for page 3 again.
           if (pageNum > 1) {
               pageNum--
               inviteListAdapter.loadMoreFail()
           }
        }
    }
}
