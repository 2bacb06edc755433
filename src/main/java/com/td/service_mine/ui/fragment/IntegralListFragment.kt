/*
 * Loads the integral detail list once and shows it without paging. initView builds the adapter
 * with a divider and an empty view, initData asks MineViewModel for the details, and the
 * integralDetail observer hands each result to the adapter.
 */
package com.td.service_mine.ui.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.IntegralListAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_integral_list_fragment.*
import javax.inject.Inject

class IntegralListFragment : BaseFragment() {

    private lateinit var integralListAdapter: IntegralListAdapter

    @Inject
    lateinit var mineViewModel: MineViewModel

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_integral_list_fragment
    }

    override fun initView() {
        integralListAdapter =IntegralListAdapter()
        listRv.layoutManager = LinearLayoutManager(activity)
        // Same positional arguments as the task list in IntegralTaskFragment, so both lists get
        // matching dividers.
        listRv.addItemDecoration(LineItemDecoration(
                activity!!,R.color.lineColor,0,false,false,false,true))
        listRv.adapter = integralListAdapter
        // The empty view is attached before any data arrives, so it is what shows whenever a
        // loaded result has no rows.
        integralListAdapter.setEmptyView(EmptyView(context!!))
    }

    override fun initData() {
        mineViewModel.myIntegralDetail()
    }

    override fun observeData() {
        super.observeData()
        // Every emission goes to setNewData as a whole list; nothing is appended page by page.
        mineViewModel.integralDetail.observe(this, Observer { integralDetails->
            integralListAdapter.setNewData(integralDetails)
        })
    }
}
