/*
 * Shows a paged points ranking for one fund id, which is taken from the fragment arguments. Pages
 * are requested from the injected CourseViewModel and read back from its integralRankInfo. Page 1
 * is requested on first load and on a changed IntegralUpdate event, and later pages come from the
 * adapter's load-more callback. The shared pageNum field tells the observer whether to replace or
 * append, so it must already hold the requested page when the result arrives.
 */
package com.td.service_home.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_home.R
import com.td.service_home.adapter.IntegralRankingAdapter
import com.td.service_home.di.component.DaggerVmComponent
import com.td.service_home.entity.IntegralUpdate
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 众筹积分排行榜(与课程页共用 ViewModel，课程页底部据此显示我的排名)
 */
class IntegralFragment : BaseFragment() {
    @Inject
    lateinit var courseViewModel: CourseViewModel
    private lateinit var integralRankingAdapter: IntegralRankingAdapter
    private var fundId = 0
    private var pageNum = 1

    //众筹结束时刷新排行
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleIntegralUpdate(integralUpdate: IntegralUpdate) {
        if (integralUpdate.isChanged) reGetData()
    }

    companion object {
        fun newInstance(fundId: Int): IntegralFragment {
            val fragment = IntegralFragment()
            val bundle = Bundle()
            bundle.putInt("fundId", fundId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        // Without arguments fundId stays 0, and that 0 is sent with every ranking request.
        bundle?.let { fundId = it.getInt("fundId") }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(requireActivity())).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_integral_fragment
    }

    override fun initView() {
        val integralRv = requireView().findViewById<RecyclerView>(R.id.integralRv)
        integralRankingAdapter = IntegralRankingAdapter()
        integralRankingAdapter.setPreLoadNumber(3)
        integralRankingAdapter.setOnLoadMoreListener({
            // The pre-increment means pageNum already names the new page when its result arrives,
            // so the observer appends instead of replacing.
            courseViewModel.getIntegralRanking(fundId, ++pageNum)
        }, integralRv)
        integralRv.layoutManager = LinearLayoutManager(context)
        integralRv.adapter = integralRankingAdapter
        integralRankingAdapter.emptyView = EmptyView(requireContext())
    }

    override fun initData() {
        reGetData()
    }

    override fun reGetData() {
        super.reGetData()
        // Resetting to 1 before the request makes the next result replace the list rather than
        // append to older pages.
        pageNum = 1
        courseViewModel.getIntegralRanking(fundId, pageNum)
    }

    override fun observeData() {
        super.observeData()
        courseViewModel.integralRankInfo.observe(this, Observer {
            val list = it.list ?: listOf()
            // A null list counts as empty: on page 1 it clears the adapter, and on later pages it
            // appends nothing.
            if (pageNum == 1) integralRankingAdapter.setNewData(list.toMutableList()) else integralRankingAdapter.addData(list)
            // A page shorter than 10 ends load-more. For example, 7 items on page 3 stop further
            // requests, while exactly 10 keeps it on, which can cost one more request that returns
            // an empty page.
            if (list.size < 10) integralRankingAdapter.loadMoreEnd() else integralRankingAdapter.loadMoreComplete()
        })
    }

    override fun enableEventBus(): Boolean {
        return true
    }
}
