/*
 * Shows a paged list of comment or reply messages, chosen by an Int in the arguments. The
 * load-more callback raises pageNum and asks CommonViewModel for that page. The list LiveData
 * hands each page to the adapter together with the current pageNum. After a later page, the
 * complete LiveData steps pageNum back so a retry asks for the same page. Tapping a message opens
 * its target through the view model unless its infoid is missing.
 */
package com.td.service_mine.ui.fragment.msg

import android.os.Bundle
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
import com.td.service_mine.adapter.msg.CommentReplyMsgAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_msg_detail_fragment.*
import javax.inject.Inject

class CommentReplyMsgFragment : BaseFragment() {


    companion object {
        /**
         * @param type 1 loads comment messages, any other value loads reply messages
         */
        fun newInstance(type: Int): CommentReplyMsgFragment {
            return CommentReplyMsgFragment().also {
                val bundle = Bundle()
                bundle.putInt("type", type)
                it.arguments = bundle
            }
        }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    @Inject
    lateinit var commonViewModel: CommonViewModel

    override fun getLayoutId(): Int {
        return R.layout.mine_msg_detail_fragment
    }


    private lateinit var commentReplyMsgAdapter: CommentReplyMsgAdapter

    /**
     * Page last requested; it starts at 1 and changes only in the load-more callback and the
     * complete observer.
     */
    private var pageNum = 1

    override fun initView() {
        commentReplyMsgAdapter = CommentReplyMsgAdapter()

        commentReplyMsgAdapter.setOnItemClickListener { adapter, _, position ->
            val info = (adapter as CommentReplyMsgAdapter).data[position]
            // An infoid that is null or not above 0 counts as a deleted resource, so the tap only
            // shows a toast instead of navigating.
            if ((info.infoid ?: 0) > 0) {
                commonViewModel.handleMsgSkip(info.type, info.infoid)
            } else {
                ToastUtil.toast(msg = "资源已删除")
            }
        }
        commentReplyMsgAdapter.preLoadNumber = 3
        commentReplyMsgAdapter.setOnLoadMoreListener({
            ++pageNum
            loadData(pageNum)
        }, msgRv)

        msgRv.layoutManager = LinearLayoutManager(context!!)
        msgRv.addItemDecoration(
            LineItemDecoration(
                context!!, R.color.lineColor, 0, false, true, false, true, 44
            )
        )
        msgRv.adapter = commentReplyMsgAdapter
        val emptyView = EmptyView(context!!)
        emptyView.setEmptyType(EmptyType.MSG)
        commentReplyMsgAdapter.setEmptyView(emptyView)
    }


    /**
     * Stays 1 (comments) when there is no bundle; a bundle without the key yields getInt's default
     * 0, which loads replies.
     */
    private var type = 1
    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        bundle?.run {
            type = getInt("type")
        }
    }

    override fun observeData() {
        super.observeData()

        commonViewModel.commonMsgInfoList.observe(this, Observer {
            commentReplyMsgAdapter.setPageData(it, pageNum)
        })

        commonViewModel.complete.observe(this, Observer {
            // Page 1 has no earlier page to return to. For example, if page 3 fails, pageNum drops
            // to 2, and the next load-more raises it to 3 again.
            if (pageNum != 1) {
                --pageNum
                commentReplyMsgAdapter.loadMoreFail()
            }
        })

    }


    override fun initData() {
        loadData()
    }

    /**
     * The parameter shadows the field, so initData asks for page 1 without touching pageNum.
     */
    private fun loadData(pageNum: Int = 1) {
        if (type == 1) {
            commonViewModel.getCommentMsgList(pageNum)
        } else {
            commonViewModel.getReplyMsgList(pageNum)
        }
    }


}
