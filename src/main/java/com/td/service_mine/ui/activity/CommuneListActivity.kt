/*
 * Lists communes vertically in pages from MineViewModel and opens CommuneDetailActivity for a
 * tapped item. initData asks for page 1. Each load-more raises pageNum by one before the request,
 * and every reply goes to setPageData with the current page. When complete emits above page 1, the
 * counter steps back one and the adapter marks load-more as failed. An item decoration asks for a
 * group title at each position, and that title depends on whether the first item has the
 * recommendedRoday flag.
 */
package com.td.service_mine.ui.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.net.entities.Commune2Info
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.CommuneAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.ui.CommuneItemDecoration
import kotlinx.android.synthetic.main.mine_activity_commune_list.*
import javax.inject.Inject

/**
 * 公社列表
 */
class CommuneListActivity : BaseActivity() {

    @Inject
    lateinit var mineViewModel: MineViewModel

    /**
     * This counter follows the same advance and rollback rule as the home screen's counter.
     * Example: a failed request for page 2 returns the counter to 1.
     */
    private var pageNum = 1               //公社列表页码
    private lateinit var communeAdapter: CommuneAdapter

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_activity_commune_list

    override fun initView() {
        toolBar.backClick { finish() }
        communeAdapter = CommuneAdapter()
        communeAdapter.setOnItemClickListener { adapter, view, position ->
            adapter as CommuneAdapter
            // The item-click handler and the title callback both cast entries to Commune2Info, so
            // the adapter data must hold only that type.
            val commune2Info = adapter.data[position] as Commune2Info
            val intent = Intent()
            intent.setClass(this@CommuneListActivity, CommuneDetailActivity::class.java)
            intent.putExtra("communedId", commune2Info.id ?: 0)
            startActivity(intent)
        }

        communeAdapter.setOnLoadMoreListener( {
            // The pre-increment changes pageNum before the request, so the setPageData call for
            // this reply uses the new number.
            mineViewModel.getCommuneList(++pageNum)
        }, communeRv)


        communeRv.layoutManager = LinearLayoutManager(this)
        communeRv.addItemDecoration(
            CommuneItemDecoration(this, object : CommuneItemDecoration.ItemTitleGroup {
                // Only positions 0 and 1 can get a title, and every other position gets an empty
                // string. If item 0 is flagged, position 0 shows 今日推荐 and position 1 shows 全部公社.
                // If it is not flagged, position 0 shows 全部公社 and position 1 gets no title.
                override fun getTitle(position: Int): String {

                    val commune2Infos = communeAdapter.data

                    val allZone = "全部公社"
                    val selectZone = "今日推荐"

                    // This check keeps the code from indexing past the data. For example, position
                    // 0 with an empty list returns an empty string.
                    if (position < commune2Infos.size) {
                        if (position == 0) {
                            return (commune2Infos[0] as Commune2Info).recommendedRoday.let {
                                // A null flag counts as not recommended, so the first item goes
                                // under 全部公社.
                                if (it == true) {
                                    selectZone
                                } else {
                                    allZone
                                }
                            }
                        } else if (position == 1 && (commune2Infos[0] as Commune2Info).recommendedRoday == true) {
                            return allZone
                        }
                    }
                    return ""
                }
            })
        )
        communeRv.adapter = communeAdapter
        communeAdapter.setEmptyView(EmptyView(this))
    }

    override fun initData() {
        mineViewModel.getCommuneList(pageNum)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.communeInfoList.observe(this, Observer {
            communeAdapter.setPageData(it, pageNum)
        })

        mineViewModel.complete.observe(this, Observer {
            // The first page is never rolled back, so a complete emission after the initial load
            // leaves pageNum at 1.
            if (pageNum > 1) {
                pageNum--
                communeAdapter.loadMoreFail()
            }
        })
    }
}
