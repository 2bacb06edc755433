/*
 * Shows a paged list of coupons filtered by a status that is passed in as an int argument, with
 * pull-to-refresh and load-more. newInstance stores the status in the arguments bundle, and
 * initBundleData turns it back into a CouponStatus, which every request uses. Loading starts at
 * page 1 in initData, in reGetData and on a swipe refresh. Each result comes through
 * couponInfoList, which stops the refresh spinner and passes the page to the adapter. When
 * complete emits past page 1, pageNum is rolled back and load-more is marked failed. The submit
 * button on a coupon posts ChangePage(0) over EventBus and finishes the host activity.
 */
package com.td.service_mine.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.ChangePage
import com.td.module_core.config.CouponStatus
import com.td.module_core.data.net.entities.CouponInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.CouponAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class CouponFragment:BaseFragment() {

    @Inject
    lateinit var financeViewModel: FinanceViewModel
    private lateinit var couponAdapter: CouponAdapter

    private var pageNum=1
    /**
     * Set only when initBundleData receives a non-null bundle, so reading it without arguments
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var couponStatus:CouponStatus

    companion object{
        fun newInstance(couponStatus:Int):CouponFragment{
            val couponFragment=CouponFragment()
            val bundle=Bundle()
            // initBundleData uses this int as an index into CouponStatus.values(), so it must be a
            // valid ordinal; an out-of-range value throws there.
            bundle.putInt("couponStatus",couponStatus)
            couponFragment.arguments=bundle
            return couponFragment
        }
    }

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        bundle?.let {
            // If the key is missing, the default 0 selects the first CouponStatus constant.
            couponStatus=CouponStatus.values()[it.getInt("couponStatus",0)]
        }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_coupon_fragment
    }

    override fun initView() {
        couponAdapter= CouponAdapter()
        couponAdapter.setOnItemChildClickListener { _, view, _ ->
            when(view.id){
                R.id.submitBtn->{
                    EventBus.getDefault().post(ChangePage(0))
                    activity!!.finish()
                }
            }
        }
        couponAdapter.setPreLoadNumber(3)
        couponAdapter.setOnLoadMoreListener({
            // Pre-increment so that setPageData later receives the page that was just requested.
            financeViewModel.getCouponListByStatus(++pageNum,couponStatus)
        }, requireView().findViewById(R.id.couponRv))
        requireView().findViewById<RecyclerView>(R.id.couponRv).layoutManager=
            LinearLayoutManager(this.context!!)
        requireView().findViewById<RecyclerView>(R.id.couponRv).adapter=couponAdapter
        couponAdapter.emptyView= EmptyView(this.context!!)
        // A swipe refresh restarts from page 1 through reGetData. The spinner is cleared by either
        // observer below.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            reGetData()
        }
    }

    override fun reGetData() {
        super.reGetData()
        pageNum=1
        financeViewModel.getCouponListByStatus(pageNum,couponStatus)
    }

    override fun initData() {
        pageNum=1
        financeViewModel.getCouponListByStatus(pageNum,couponStatus)
    }

    override fun observeData() {
        super.observeData()
        financeViewModel.couponInfoList.observe(this, Observer<List<CouponInfo>> {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing=false
            couponAdapter.setPageData(it,pageNum)
        })
        financeViewModel.complete.observe(this, Observer {
            // The spinner is also cleared here, so it stops even when no list arrives.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing=false
            // a failed load-more request rolls the page back
            if (pageNum>1){
                // For example, if page 3 was requested and complete emits, pageNum returns to 2,
                // and the next load-more asks for page 3 again.
                pageNum -= 1
                couponAdapter.loadMoreFail()
            }
        })
    }

}
