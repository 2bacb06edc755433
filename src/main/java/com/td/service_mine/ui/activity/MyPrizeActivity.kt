/*
 * Shows the current user's prizes in a vertical list. Dagger injects the lucky-draw view model,
 * and initData asks it to load the prizes. Whenever myPrize emits, observeData builds a new
 * adapter and attaches it to the list.
 */
package com.td.service_mine.ui.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.LuckyDrawViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.MyPrizeAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_my_prize_activity.*
import javax.inject.Inject

/**
 * 我的奖品
 */
class MyPrizeActivity : BaseActivity() {

    @Inject
    lateinit var luckyDrawViewModel: LuckyDrawViewModel

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_my_prize_activity
    }

    override fun initView() {
        back.click {
            finish()
        }
        // The layout manager is set up here, so it is already in place when the observer attaches
        // an adapter.
        id_recycler.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        luckyDrawViewModel.getAllMyPirze()
    }

    override fun observeData() {
        super.observeData()
        luckyDrawViewModel.myPrize.observe(this, Observer {
            // A fresh adapter replaces the old one on every emission, so nothing from an earlier
            // result stays on screen. The EmptyView is what appears when the emitted list has no
            // items.
            val myPrizeAdapter = MyPrizeAdapter()
            myPrizeAdapter.emptyView = EmptyView(this@MyPrizeActivity)
            myPrizeAdapter.setPageData(it, 1, isNest = true)
            id_recycler.adapter = myPrizeAdapter

        })
    }
}
