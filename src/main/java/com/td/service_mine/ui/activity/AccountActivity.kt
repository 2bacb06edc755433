/*
 * Shows the user's wallet figures and a three-column grid of recharge prices, and starts a WeChat
 * or Alipay payment for the chosen price. initData asks FinanceViewModel for the purse and the
 * price list, and observeData binds those LiveData results to three text views and the adapter. A
 * tap on a price stores its index in handlePosition, and the two pay rows set payChannel; the
 * recharge button reads both. A successful ReSetUserInfo event, handled on the main thread,
 * reloads the purse and closes the screen when doFinish was passed.
 */
package com.td.service_mine.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.PayChannel
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.data.net.entities.PriceInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.LogUtil
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.view.ActionBarView
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.RechargeInfoAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import javax.inject.Inject
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mine/AccountActivity")
class AccountActivity : BaseActivity() {

    /**
     * Channel read by the recharge button; it starts as WeChat and only the two pay rows change
     * it.
     */
    private var payChannel = PayChannel.WECHAT

    /**
     * Filled from the "doFinish" intent extra by the generated injector, and stays false when the
     * extra is absent; when true, the cash entry is hidden and a successful payment closes this
     * screen.
     */
    @Autowired(name = "doFinish")
    @JvmField
    var doFinish: Boolean = false

    private lateinit var rechargeInfoAdapter: RechargeInfoAdapter

    /**
     * Index of the last tapped price; it starts at 0, so recharging without a tap pays the first
     * listed price.
     */
    private var handlePosition: Int = 0

    @Inject
    lateinit var financeViewModel: FinanceViewModel

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePayResult(reSetUserInfo: ReSetUserInfo) {
        // Failed results are ignored, so the balance is reloaded only after a successful payment.
        if (reSetUserInfo.isSuccess) {
            payComplete = true
            financeViewModel.getMyPurse()
            if (doFinish) {
                finish()
            }
        }
    }

    private var payComplete: Boolean = false

    override fun enableEventBus(): Boolean = true

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_account_activity

    override fun initView() {
        // Launched with doFinish, the screen offers recharge only and hides the cash entry.
        if (doFinish) {
            findViewById<TextView>(R.id.cashTv).visibility = View.GONE
        }
        rechargeInfoAdapter = RechargeInfoAdapter()
        // Mark the tapped price as selected and clear the previous selection
        rechargeInfoAdapter.setOnItemClickListener { adapter, view, position ->
            val data = (adapter as RechargeInfoAdapter).data
            handlePosition = position
            // Each item's selection flag is changed by putting in a new PriceInfo; for example,
            // with item 0 selected, tapping item 2 rewrites index 2 as selected and index 0 as
            // unselected, and leaves the rest alone.
            data.forEachIndexed { index, priceInfo ->
                if (index == position) {
                    rechargeInfoAdapter.setData(
                        position,
                        PriceInfo(priceInfo.id, priceInfo.price, priceInfo.type, isSel = true)
                    )
                } else if (priceInfo.isSel) {
                    rechargeInfoAdapter.setData(
                        index,
                        PriceInfo(priceInfo.id, priceInfo.price, priceInfo.type, isSel = false)
                    )
                }
            }
        }
        val layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.priceRv).layoutManager = layoutManager
        // The grid does not scroll on its own and moves with the surrounding page.
        findViewById<RecyclerView>(R.id.priceRv).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.priceRv).adapter = rechargeInfoAdapter

        findViewById<ActionBarView>(R.id.toolbar).backClick {
            finish()
        }

        findViewById<ActionBarView>(R.id.toolbar).rightClick {
            val intent = Intent()
            intent.setClass(this, ConsumeActivity::class.java)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.cashTv).clickWithTrigger {
            val intent = Intent()
            intent.setClass(this, CashActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.wxPayRl).click {
            payChannel = PayChannel.WECHAT
            findViewById<ImageView>(R.id.wxSelIv).setImageResource(R.drawable.icon_pay_yes_sel)
            findViewById<ImageView>(R.id.aliSelIv).setImageResource(R.drawable.icon_pay_no_sel)
        }

        findViewById<RelativeLayout>(R.id.aliPayRl).click {
            payChannel = PayChannel.ALI
            findViewById<ImageView>(R.id.wxSelIv).setImageResource(R.drawable.icon_pay_no_sel)
            findViewById<ImageView>(R.id.aliSelIv).setImageResource(R.drawable.icon_pay_yes_sel)
        }

        findViewById<TextView>(R.id.rechargeTv).clickWithTrigger {
            // With an empty list, as before the prices load, 0 > 0 fails and the tap does nothing.
            if (rechargeInfoAdapter.data.size > handlePosition) {
                when (payChannel) {
                    PayChannel.WECHAT -> {
                        // A price of null is sent as 0.0.
                        financeViewModel.wxPay(
                            rechargeInfoAdapter.data[handlePosition].price
                                ?: 0.toDouble()
                        )
                    }

                    PayChannel.ALI -> {
                        // The Alipay call also receives this activity.
                        financeViewModel.aliPay(
                            rechargeInfoAdapter.data[handlePosition].price
                                ?: 0.toDouble(),
                            this
                        )
                    }
                    else -> {}
                }

            }
        }
    }

    override fun initData() {
        financeViewModel.getMyPurse()
        financeViewModel.getPriceList()
    }

    override fun observeData() {
        super.observeData()
        financeViewModel.purseInfo.observe(this, Observer {
            LogUtil.d(it)
            // Null amounts are shown as 0.
            findViewById<TextView>(R.id.moneyTv).text = formatNumberNotFloat(it.money ?: 0.toDouble())
            findViewById<TextView>(R.id.hrMoney).text = formatNumberNotFloat(it.rechargeSum ?: 0.toDouble())
            findViewById<TextView>(R.id.grandTotal).text = formatNumberNotFloat(it.buySum ?: 0.toDouble())
        })
        financeViewModel.priceInfoList.observe(this, Observer {
            // The whole list is replaced while handlePosition keeps its old index, so the recharge
            // button uses whichever item now sits at that index.
            rechargeInfoAdapter.setNewData(it)
        })
    }

}
