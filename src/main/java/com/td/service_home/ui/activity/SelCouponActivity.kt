/*
 * Shows a paged list of coupons, lets the user pick one usable coupon, and returns that coupon's
 * id and money to the caller when the screen closes. Pages are requested with
 * getCouponList(pageNum), and couponInfoList delivers them back to this screen. While a page is
 * being added, the coupon whose id equals the incoming couponId is marked selected, and its
 * absolute index is stored in currentSelPosition. The click handler keeps that index in step with
 * the selection, and finish() reads it to build the result.
 */
package com.td.service_home.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.service_home.R
import com.td.service_home.adapter.SelCouponAdapter
import com.td.service_home.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.home_sel_coupon_activity.*
import javax.inject.Inject

@Route(path = "/course/SelCouponActivity")
class SelCouponActivity : BaseActivity() {

    /**
     * Builds the component around a VmModule for this activity, which fills in financeViewModel.
     */
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build()
            .inject(this)
    }

    @Inject
    lateinit var financeViewModel: FinanceViewModel

    private var couponAdapter: SelCouponAdapter? = null

    @JvmField
    @Autowired(name = "couponId", desc = "优惠卷ID", required = false)
    var couponId: Int? = 0

    private var pageNum = 1

    /**
     * Absolute index into the adapter's data of the selected coupon, or -1 when nothing is
     * selected.
     */
    private var currentSelPosition = -1

    override fun getLayoutId(): Int = R.layout.home_sel_coupon_activity

    /**
     * A result is set only while a coupon is selected, so clearing the choice and going back sets
     * no result here.
     */
    override fun finish() {
        couponAdapter?.run {
            if (currentSelPosition != -1) {
                val intent = Intent()
                intent.putExtra("couponId", data[currentSelPosition].id)
                intent.putExtra("rateMoney", data[currentSelPosition].couponMoney)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        super.finish()
    }

    override fun initView() {
        toolbar.backClick { finish() }
        swipeRfl.setOnRefreshListener { reGetData() }

        couponAdapter = SelCouponAdapter()
        couponAdapter?.setPreLoadNumber(3)
        couponAdapter?.setOnItemClickListener { adapter, _, position ->
            (adapter as SelCouponAdapter).let {
                val data = it.data
                val item = it.data[position]
                // Only coupons with status 1 respond to a click. Clicking a selected one clears it
                // and keeps the screen open.
                if (item.status == 1) {
                    if (item.isSel) {
                        currentSelPosition = -1
                        item.isSel = false
                        couponAdapter?.setData(position, item)
                    } else {
                        // return@out only ends the current lambda call, so coupons after the
                        // clicked one are still unselected.
                        data.forEachIndexed out@{ index, couponInfo ->
                            if (index == position) {
                                currentSelPosition = position
                                couponInfo.isSel = true
                                couponAdapter?.setData(index, couponInfo)
                                return@out
                            }
                            if (data[index].isSel) {
                                couponInfo.isSel = false
                                couponAdapter?.setData(index, couponInfo)
                            }
                        }
                        // Picking a coupon closes the screen at once, so finish() returns the new
                        // choice.
                        finish()
                    }
                }
            }
        }
        // If this request fails, the complete observer rolls pageNum back.
        couponAdapter?.setOnLoadMoreListener({
            pageNum += 1
            financeViewModel.getCouponList(pageNum)
        }, couponRv)
        couponRv.layoutManager = LinearLayoutManager(this)
        couponRv.adapter = couponAdapter
        couponAdapter?.emptyView = EmptyView(this)
    }

    override fun initData() {
        // Paging restarts from the first page.
        pageNum = 1
        financeViewModel.getCouponList(pageNum)
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        financeViewModel.getCouponList(pageNum)
    }

    override fun observeData() {
        super.observeData()
        financeViewModel.couponInfoList.observe(this, Observer {
            swipeRfl.isRefreshing = false

            // Turns an index within the page into an index in the whole list. Example: on page 2
            // with 10 coupons already shown, a match at index 3 gives currentSelPosition 13.
            val offset = if (pageNum == 1) 0 else couponAdapter?.data?.size ?: 0
            it.forEachIndexed { index, couponInfo ->
                if (couponInfo.id != null && couponInfo.id != 0 && couponInfo.id == couponId) {
                    currentSelPosition = offset + index
                    couponInfo.isSel = true
                }
            }
            couponAdapter?.setPageData(it, pageNum)
        })
        financeViewModel.complete.observe(this, Observer {
            swipeRfl.isRefreshing = false

            // Beyond the first page, pageNum is stepped back so the next load-more asks for the
            // same page again.
            if (pageNum > 1) {
                pageNum--
                couponAdapter?.loadMoreFail()
            }
        })
    }
}
