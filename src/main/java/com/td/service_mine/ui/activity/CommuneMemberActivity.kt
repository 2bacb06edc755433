/*
 * Shows the members of one commune in a paged list. initView reads the commune id from the intent
 * and builds the adapter. initData and reGetData request page 1 from MineViewModel, and the
 * load-more listener requests each following page. Results come back through observeData, which
 * hands each list to the adapter together with the current pageNum. A complete signal while
 * pageNum is above 1 steps the page back and marks the load-more as failed.
 */
package com.td.service_mine.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.net.entities.CommuneMemberInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.CommuneMemberAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.ui.CommuneItemDecoration
import kotlinx.android.synthetic.main.mine_commune_member_activity.*
import javax.inject.Inject

/**
 * 公社成员列表界面
 */

class CommuneMemberActivity : BaseActivity() {
    @Inject
    lateinit var mineViewModel: MineViewModel

    /**
     * Set from the intent extra in initView, which gives 0 when the extra is absent; every request
     * still falls back to 0 through ?:.
     */
    private var communeId: Int? = 0

    private lateinit var communeMemberAdapter: CommuneMemberAdapter

    /**
     * Page number of the latest request, passed to setPageData with each result; load-more raises
     * it before asking, and a failure signal lowers it again.
     */
    private var pageNum = 1

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_commune_member_activity
    }

    override fun initView() {
        toolBar.backClick {
            finish()
        }

        communeId = intent.getIntExtra("communeId", 0)

        communeMemberAdapter = CommuneMemberAdapter()
        communeMemberAdapter.setPreLoadNumber(3)
        // Each load-more request uses the next page for the same communeId.
        communeMemberAdapter.setOnLoadMoreListener({
            pageNum += 1
            mineViewModel.getCommuneMemberList(pageNum, communeId ?: 0)
        },memberRv)
        memberRv.layoutManager = LinearLayoutManager(this)
        // Group titles depend on the first item. If it has a president, position 0 is titled 社长
        // and position 1 starts 公社成员. Otherwise position 0 alone is titled 公社成员. Every other
        // position, and any position past the end of the list, gets an empty title.
        memberRv.addItemDecoration(CommuneItemDecoration(this,object : CommuneItemDecoration.ItemTitleGroup {
            override fun getTitle(position: Int): String {
                communeMemberAdapter.data?.let { list ->
                    if (position < list.size) {
                        if (position == 0) {
                            return if ((list[0] as CommuneMemberInfo).president != null) {
                                "社长"
                            } else {
                                "公社成员"
                            }
                        } else if (position == 1 && (list[0] as CommuneMemberInfo).president != null) {
                            return "公社成员"
                        }
                    }
                }
                return ""
            }
        }))
        memberRv.adapter = communeMemberAdapter
        communeMemberAdapter.emptyView = EmptyView(this)

    }

    override fun initData() {
        pageNum = 1
        mineViewModel.getCommuneMemberList(pageNum, communeId ?: 0)
    }

    override fun reGetData() {
        super.reGetData()
        // Restarting from page 1 keeps pageNum in step with what setPageData will receive.
        pageNum = 1
        mineViewModel.getCommuneMemberList(pageNum, communeId ?: 0)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.communeMemberInfoList.observe(this, {
            communeMemberAdapter.setPageData(it, pageNum)
        })
        mineViewModel.complete.observe(this,  {
            // Any complete emission past page 1 rolls the page back. For example, pageNum 3
            // becomes 2, so the next load-more asks for page 3 again.
            if (pageNum > 1) {
                pageNum--
                communeMemberAdapter.loadMoreFail()
            }
        })

    }

}
