/*
 * Shows a horizontal strip of communes that loads page by page through MineViewModel, with a
 * fragment listing new zone posts below it. initData asks for page 1. Each load-more raises
 * communePageNum by one and asks for that page. Every reply reaches the communeInfoList observer,
 * which passes the list to the adapter along with the current page number. When complete emits
 * above page 1, the counter steps back one and the adapter is marked as failed, so the next scroll
 * asks for the same page again.
 */
package com.td.service_mine.ui.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.ZoneType
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_base.ui.fragment.ZoneListFragment
import com.td.service_mine.R
import com.td.service_mine.adapter.Commune2Adapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_activity_commune_home.*
import javax.inject.Inject

/**
 * 公社首页
 */
class CommuneHomeActivity : BaseActivity() {

    @Inject
    lateinit var mineViewModel: MineViewModel

    /**
     * Holds the page last requested, starting at 1. Example: pages 1 and 2 are loaded, a scroll
     * asks for page 3, then complete emits, so the counter returns to 2.
     */
    private var communePageNum = 1               //公社
    private lateinit var commune2Adapter: Commune2Adapter

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_activity_commune_home

    override fun initView() {
        toolBar.backClick { finish() }
        // The right toolbar button only asks for the status. The communeStatus observer in
        // observeData decides whether to open the post screen.
        toolBar.rightClick { mineViewModel.getCommuneStatus() }
        moreTv.click {
            val intent = Intent()
            intent.setClass(this@CommuneHomeActivity, CommuneListActivity::class.java)
            startActivity(intent)
        }

        searchFrame.click {
            val intent = Intent()
            intent.setClass(this@CommuneHomeActivity, CommuneSearchActivity::class.java)
            startActivity(intent)
        }

        //公社
        commune2Adapter = Commune2Adapter()
        // The pre-increment changes the counter before the request, so setPageData later sees the
        // same number. For example, 1 becomes 2 and then getCommuneList(2) runs.
        commune2Adapter.setOnLoadMoreListener({
            mineViewModel.getCommuneList(++communePageNum)
        }, communeRv)

        commune2Adapter.setOnItemClickListener { adapter, view, position ->
            adapter as Commune2Adapter
            val commune2Info = adapter.data[position]
            val intent = Intent()
            intent.setClass(this@CommuneHomeActivity, CommuneDetailActivity::class.java)
            // A null id is sent as 0.
            intent.putExtra("communedId", commune2Info.id ?: 0)
            startActivity(intent)
        }

        val linearLayoutManager = LinearLayoutManager(this)
        // A horizontal orientation makes the commune list scroll sideways above the feed.
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        communeRv.layoutManager = linearLayoutManager
        communeRv.adapter = commune2Adapter

        //动态列表
        val zoneListFragment = ZoneListFragment.newInstance(ZoneType.ZONE_TYPE_NEW, position = 0)
        val fm = supportFragmentManager.beginTransaction()
        // Replace removes any fragment already in zoneFrame before adding the new-zone list.
        fm.replace(R.id.zoneFrame, zoneListFragment).commit()
    }

    override fun initData() {
        mineViewModel.getCommuneList(communePageNum)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.communeInfoList.observe(this, Observer {
            // This call passes true as a third argument, while CommuneListActivity's setPageData
            // call leaves it out.
            commune2Adapter.setPageData(it, communePageNum, true)
        })
        mineViewModel.complete.observe(this, Observer {
            // Page 1 is never rolled back, so a complete emission after the first load leaves the
            // counter at 1 and does not call loadMoreFail.
            if (communePageNum > 1) {
                communePageNum--
                commune2Adapter.loadMoreFail()
            }
        })

        mineViewModel.communeStatus.observe(this, Observer {
            // Only a true status opens SendZoneActivity with isCommune set. A false status does
            // nothing here.
            if (it) {
                ARouter.getInstance()
                    .build("/zone/SendZoneActivity")
                    .withBoolean("isCommune", true)
                    .navigation(this)
            }
        })
    }
}
