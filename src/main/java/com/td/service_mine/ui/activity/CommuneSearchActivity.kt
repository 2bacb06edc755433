/*
 * Searches communes by keyword and lists the results in pages below a header row. Typing in
 * searchEt, or pressing the search action, stores the trimmed keyword and restarts from page 1
 * through reGetData. Scrolling to the end asks MineViewModel for the next page with the same
 * keyword, and tapping an item opens CommuneDetailActivity with that commune's id. observeData
 * feeds each result list to the adapter with pageNum. On a complete signal past page 1, it steps
 * pageNum back and reports the load-more as failed.
 */
package com.td.service_mine.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.net.entities.Commune2Info
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.addTextChangedListener
import com.td.module_core.utils.click
import com.td.module_core.utils.dp2px
import com.td.module_core.utils.hideKeyboard
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.CommuneAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_activity_commune_search.*
import javax.inject.Inject

/**
 * 搜索公社界面
 */

class CommuneSearchActivity : BaseActivity() {
    @Inject
    lateinit var mineViewModel: MineViewModel

    private lateinit var communeAdapter: CommuneAdapter

    private var pageNum = 1

    /**
     * Trimmed text of searchEt, reused by reGetData and by each load-more request so that later
     * pages stay on the same query.
     */
    private var keyWord = ""

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_commune_search
    }

    override fun initView() {
        cancelTv.click {
            finish()
        }

        // The header view is inflated with no parent and added to the adapter above the result
        // rows.
        val headView = LayoutInflater.from(this).inflate(R.layout.mine_commune_search_header, null)
        communeAdapter = CommuneAdapter()
        communeAdapter.addHeaderView(headView)
        communeAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // The tapped item is cast to Commune2Info, and its id goes under the "communedId"
                // extra, or 0 when the id is null.
                val commune = adapter?.data?.get(position) as Commune2Info
                startActivity(Intent().apply {
                    setClass(this@CommuneSearchActivity,CommuneDetailActivity::class.java)
                    putExtra("communedId", commune.id ?: 0)
                })
            }
        }
        // pageNum is raised before the request so the result is passed to setPageData as the new
        // page.
        communeAdapter.setOnLoadMoreListener({
            pageNum += 1
            mineViewModel.getCommuneList(pageNum, keyWord)
        },searchRv)
        searchRv.layoutManager = LinearLayoutManager(this)
        searchRv.addItemDecoration(
            LineItemDecoration(
                this,
                R.color.mainBgColor,
                dp2px(10f).toInt(),
                showBottomLine = true
            )
        )
        searchRv.adapter = communeAdapter
        communeAdapter.emptyView = EmptyView(this)

        // Every text change stores the new keyword and reloads from page 1, so the list follows
        // the typing without a separate search press.
        searchEt.addTextChangedListener {
            keyWord = searchEt.text.toString().trim()
            reGetData()
        }

        searchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action reloads, but every editor action hides the keyboard and
                // returns true, which consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    reGetData()
                }
                v?.hideKeyboard()
                return true
            }
        })

    }

    override fun initData() {
        // The first request calls getCommuneList without a keyword argument.
        mineViewModel.getCommuneList(pageNum)
    }
    override fun reGetData() {
        super.reGetData()
        // A new query always starts again at page 1, dropping any load-more progress.
        pageNum = 1
        mineViewModel.getCommuneList(pageNum, keyWord)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.communeInfoList.observe(this, {
            communeAdapter.setPageData(it, pageNum)
        })
        mineViewModel.complete.observe(this, {
            // A failed load-more only undoes the page step after page 1. For example, pageNum 2
            // drops back to 1, so the next scroll requests page 2 again.
            if (pageNum > 1) {
                pageNum--
                communeAdapter.loadMoreFail()
            }
        })

    }


}
