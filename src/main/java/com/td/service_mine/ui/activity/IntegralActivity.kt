package com.td.service_mine.ui.activity

import android.content.Intent
import android.graphics.Typeface

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.net.entities.UserInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.toWebView
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.IntegralNavigatorAdapter
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.ui.fragment.IntegralListFragment
import com.td.service_mine.ui.fragment.IntegralTaskFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.mine_integral_activity.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Screen that shows the points score and the "mbb" value passed in by the caller, with two tabs
 * backed by a pager.
 */
class IntegralActivity : BaseActivity() {

    @Inject
    lateinit var financeViewModel: FinanceViewModel

    @Inject
    lateinit var mineViewModel: MineViewModel

    /**
     * Titles are matched to pages by index, so their order must match the order fragments are
     * added in initView: list first, task second.
     */
    private var tabTitles: ArrayList<String> = arrayListOf("积分明细", "日常任务")

    private val fragments = ArrayList<Fragment>()

    override fun initDaggers() {
        // Fills the two @Inject view-model fields; they are lateinit, so reading them before this
        // runs throws.
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }


    override fun getLayoutId() = R.layout.mine_integral_activity

    override fun initView() {
        val mtypeface = Typeface.createFromAsset(assets, "font/AgencyFB-Bold.otf")
        integral.typeface = mtypeface
        mbb.typeface = mtypeface
        toolbar.backClick { finish() }
        toolbar.rightClick {
            toWebView("http://www.app-host.example/app/webWrap/agreement.html?type=4")
        }
        // Falls back to 0.0 when the launching intent has no "mbb" extra. This value, read once
        // here, is what the exchange button forwards to IntegralShopActivity, e.g. 120.0 in gives
        // 120.0 to the shop.
        val doubleExtra = intent.getDoubleExtra("mbb", 0.00)
        mbb.text = formatNumberNotFloat(doubleExtra)
        //积分兑换
        integralExchangeBtn.clickWithTrigger {
            val intent = Intent()
            intent.putExtra("mbb", doubleExtra)
            intent.setClass(this, IntegralShopActivity::class.java)
            startActivity(intent)
        }
        //tabTitles
        val commonNavigator = CommonNavigator(this)
        commonNavigator.leftPadding = 0
        commonNavigator.left = 0
        commonNavigator.scrollPivotX = 0F
        commonNavigator.adapter = IntegralNavigatorAdapter(tabTitles, viewPager)
        indicator.setNavigator(commonNavigator)
        //fragments
        fragments.add(IntegralListFragment())
        fragments.add(IntegralTaskFragment())
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = CommonFPAdapter(fragments, this.supportFragmentManager)
        // Forwards the pager's scroll and selection events so the indicator follows swipes.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun initData() {
        // Requested once when the screen is set up, unlike user info, which reloads on every
        // resume.
        mineViewModel.getIntegralTaskList()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back to the front, e.g. after returning from the shop,
        // so the score label is refreshed.
        mineViewModel.getUserInfo()
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.userInfo.observe(this, object : Observer<UserInfo> {
            override fun onChanged(it: UserInfo) {
                // A null score is shown as 0.
                integral.text = "${formatNumberNotFloat((it.score ?: 0))}"
            }
        })
    }

}
