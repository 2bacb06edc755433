/*
 * Shows system messages as a paged RecyclerView list on a light grey background, loaded through
 * the injected CommonViewModel. initData requests the current pageNum, which starts at 1, and each
 * load-more callback advances pageNum and requests that page. Lists from sysMsgInfoList go to the
 * adapter with the current page. A complete emission after page 1 undoes the increment and marks
 * the load-more as failed.
 */
package com.td.service_mine.ui.fragment.msg

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyType
import com.td.module_core.view.EmptyView
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.msg.SysMsgAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_msg_detail_fragment.*
import javax.inject.Inject

class SysMsgFragment : BaseFragment() {
    private lateinit var sysMsgAdapter: SysMsgAdapter
    /**
     * Page last requested; shared by the load-more listener, initData and both observers.
     */
    private  var pageNum = 1

    @Inject
    lateinit var commonViewModel: CommonViewModel

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
      return R.layout.mine_msg_detail_fragment
    }

    override fun initView() {
        sysMsgAdapter = SysMsgAdapter().apply {
            setPreLoadNumber(3)
            setOnLoadMoreListener({
                commonViewModel.getSysMsgList(++pageNum)
            }, msgRv)
        }
        msgRv.layoutManager = LinearLayoutManager(context!!)
        msgRv.setBackgroundColor(Color.parseColor("#F7F7F9"))
        msgRv.adapter = sysMsgAdapter
        sysMsgAdapter.setEmptyView(EmptyView(context!!).apply {
            setEmptyType(EmptyType.MSG)
        })
    }

    override fun initData() {
        commonViewModel.getSysMsgList(pageNum)
    }

    override fun observeData() {
        super.observeData()
        commonViewModel.sysMsgInfoList.observe(this, Observer {
            sysMsgAdapter.setPageData(it,pageNum)
        })
        commonViewModel.complete.observe(this, Observer {
            // Uses > 1, so pageNum is never lowered below 1; a complete emission while on page 2
            // returns it to 1.
            if (pageNum > 1) {
                pageNum--
                sysMsgAdapter.loadMoreFail()
            }

        })
    }
}
