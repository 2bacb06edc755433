/*
 * Pages through a message list from CommonViewModel and opens the referenced content on tap.
 * initData loads page 1, and the load-more listener asks for the next page. commonMsgInfoList
 * passes each page, together with pageNum, to the adapter. A complete emission after page 1 steps
 * pageNum back and marks load-more as failed.
 */
package com.td.service_mine.ui.fragment.msg

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.view.EmptyType
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.msg.ThumbsMsgAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_msg_detail_fragment.*
import javax.inject.Inject

/**
 * 点赞消息
 */
class ThumbsMsgFragment : BaseFragment() {

    @Inject
    lateinit var commonViewModel: CommonViewModel

    private lateinit var thumbsMsgAdapter: ThumbsMsgAdapter

    /**
     * It only moves up in the load-more listener and back in the complete observer; nothing in
     * this class resets it to 1.
     */
    private var pageNum = 1

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_msg_detail_fragment

    override fun initView() {
        thumbsMsgAdapter = ThumbsMsgAdapter()
        thumbsMsgAdapter.setOnItemClickListener { adapter, _, position ->
            val info = (adapter as ThumbsMsgAdapter).data[position]
            // A null infoid and an infoid of 0 or less both count as a deleted resource, and no
            // navigation happens.
            if ((info.infoid ?: 0) > 0) {
                commonViewModel.handleMsgSkip(info.type, info.infoid)
            } else {
                ToastUtil.toast(msg = "资源已删除")
            }
        }
        thumbsMsgAdapter.preLoadNumber = 3
        thumbsMsgAdapter.setOnLoadMoreListener({
            // The pre-increment means setPageData already sees the new page number when its list
            // arrives.
            commonViewModel.getThumbsMsgList(++pageNum)
        }, msgRv)
        msgRv.layoutManager = LinearLayoutManager(context!!)
        msgRv.addItemDecoration(
            LineItemDecoration(context!!, R.color.lineColor, 0, false, true, false, true, 44)
        )
        msgRv.adapter = thumbsMsgAdapter
        thumbsMsgAdapter.setEmptyView(EmptyView(context!!).apply { setEmptyType(EmptyType.MSG) })
    }

    override fun observeData() {
        super.observeData()
        commonViewModel.commonMsgInfoList.observe(this, Observer {
            thumbsMsgAdapter.setPageData(it, pageNum)
        })
        commonViewModel.complete.observe(this, Observer {
            if (pageNum != 1) {
                // For example, a failed page 4 returns pageNum to 3, so the retry requests page 4
                // again; on page 1 nothing changes.
                --pageNum
                thumbsMsgAdapter.loadMoreFail()
            }
        })
    }

    override fun initData() {
        commonViewModel.getThumbsMsgList(pageNum)
    }
}
