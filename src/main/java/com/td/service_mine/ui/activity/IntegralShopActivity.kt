/*
 * Shows the user's points, an mbb amount passed in the launching intent, and a paged list of
 * coupons that can be exchanged for points. pageNum drives paging: the first load and a refresh
 * request page 1, and scrolling near the end requests the next page. When
 * financeViewModel.complete emits true, user info is fetched again so the points shown update.
 */
package com.td.service_mine.ui.activity

import android.graphics.Typeface
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.net.entities.ExchangeCouponInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.view.EmptyView
import com.td.module_core.view.TipDialog
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.ExchangeCouponAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_integral_shop_activity.*
import javax.inject.Inject

class IntegralShopActivity : BaseActivity() {
    var tipDialog: TipDialog? = null

    @Inject
    lateinit var mineViewModel: MineViewModel

    @Inject
    lateinit var financeViewModel: FinanceViewModel

    private lateinit var couponAdapter: ExchangeCouponAdapter
    /**
     * Shared by the load-more callback, reGetData and the observers, so it must always hold the
     * page last requested; setPageData and the failure rollback both read it.
     */
    private var pageNum = 1

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_integral_shop_activity

    override fun initView() {
        val fontFace = Typeface.createFromAsset(this.assets, "font/AgencyFB-Bold.otf")
        integral.typeface = fontFace
        mbb.typeface = fontFace
        toolbar.backClick { finish() }
        couponAdapter = ExchangeCouponAdapter()
        couponAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.exchangeBtn -> {
                    val item = couponAdapter.data[position] as ExchangeCouponInfo
                    // Items without an id open no confirmation dialog.
                    item.id?.let { id ->
                        tipDialog = TipDialog(this, "兑换优惠券", "确认花费${item.score ?: 0}积分兑换该墨宝券?", confirm = { financeViewModel.exchangeCoupon(id) })
                        tipDialog?.show()
                    }
                }
            }
        }

        couponAdapter.setPreLoadNumber(3)
        // The pre-increment makes the request use the next page (after page 1 it asks for 2); if
        // loading fails, the complete observer decrements it again.
        couponAdapter.setOnLoadMoreListener({ financeViewModel.getExchangeCouponList(++pageNum) }, shopRv)
        shopRv.layoutManager = LinearLayoutManager(this)
        shopRv.adapter = couponAdapter
        couponAdapter.emptyView = EmptyView(this)
    }

    override fun initData() {
        mineViewModel.getUserInfo()
        financeViewModel.getExchangeCouponList(pageNum)
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        financeViewModel.getExchangeCouponList(pageNum)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.userInfo.observe(this, Observer {
            integral.text = formatNumberNotFloat(it.score ?: 0)
            // Read from the intent rather than from user info, defaulting to 0.0 when the extra is
            // missing, and re-applied on every user info update.
            val mbbAmount = intent.getDoubleExtra("mbb", 0.0)
            mbb.text = formatNumberNotFloat(mbbAmount)
        })
        financeViewModel.exchangeCouponInfoList.observe(this, Observer {
            couponAdapter.setPageData(it, pageNum)
        })

        financeViewModel.complete.observe(this, Observer {
            if (it) {
                mineViewModel.getUserInfo()
            } else if (pageNum > 1) {
                // roll back the page that failed to load
                --pageNum
                couponAdapter.loadMoreFail()
            }
        })
    }
}
