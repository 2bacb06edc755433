/*
 * Shows a paged comment list for one object and comment type, and lets the user like, report,
 * delete and reply to entries. newInstance packs the arguments, and initBundleData reads them
 * back. initView builds the dialogs, adapter and list; initData asks the injected CourseViewModel
 * for page one, and observeData writes its results into the adapter. handlePosition is state
 * shared by the click handlers, the dialogs and the reply callbacks, so each of these acts on the
 * row touched last. EventBus events reload the list from page one.
 */
package com.td.service_base.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.base.BaseApplication
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.CommentType
import com.td.module_core.config.HomeCommentUpdate
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.startClickAnim
import com.td.module_core.view.EmptyView
import com.td.module_core.view.InputTextDialog
import com.td.module_core.view.InputTextSendClickListener
import com.td.module_core.view.InputType
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.view.TipDialog
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_base.R
import com.td.service_base.adapter.CommentAdapter
import com.td.service_base.di.component.DaggerVmComponent
import com.td.service_base.ui.view.FeedbackDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.home_comment_fragment.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentFragment : BaseFragment(), CommentAdapter.CommentReplyListener {

    companion object {
        fun newInstance(objId: Int, commentType: CommentType): CommentFragment {
            val fragment = CommentFragment()
            val bundle = Bundle()
            bundle.putInt("objId", objId)
            // The enum is stored by ordinal and restored with values()[ordinal], so reordering
            // CommentType constants changes which type a bundle maps to.
            bundle.putInt("commentType", commentType.ordinal)
            fragment.arguments = bundle
            return fragment
        }
    }


    private var objId = 0
    private lateinit var commentType: CommentType

    @Inject
    lateinit var courseViewModel: CourseViewModel

    private var delTipDialog: TipDialog? = null

    private var feedbackDialog: FeedbackDialog? = null

    /**
     * Starts at 1, is pre-incremented by each load-more request and reset to 1 by initData and
     * reGetData; its current value goes with every result to setPageData.
     */
    private var pageNum = 1
    private lateinit var commentAdapter: CommentAdapter
    /**
     * These three ids carry the reply target from the moment the input dialog opens until
     * sendClick runs; they stay null until a reply is started.
     */
    var currentCommentId: Int? = null
    var currentReplyId: Int? = null
    var currentToUserId: Int? = null
    /**
     * Index of the row that was last clicked or replied to; the delete, report and reply callbacks
     * and commentInfoChange all read it when they run.
     */
    var handlePosition = 0
    private var inputTextDialog: InputTextDialog? = null
    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        bundle?.apply {
            objId = getInt("objId")
            commentType = CommentType.values()[getInt("commentType")]
        }
    }


    /**
     * Reloads from page one on the main thread, only when the event reports a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleHomeCommentUpdate(homeCommentUpdate: HomeCommentUpdate) {
        if (homeCommentUpdate.isChanged) {
            reGetData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetUserInfo(reSetUserInfo: ReSetUserInfo) {
        if (reSetUserInfo.isSuccess) {
            reGetData()
        }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(activity!!)).build()
                .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_comment_fragment
    }

    override fun initView() {
        // The null guards keep existing dialogs if initView runs again. The lambdas read
        // handlePosition when confirmed, not when built.
        if (feedbackDialog == null) {
            feedbackDialog = FeedbackDialog(context!!) {
                courseViewModel.shieldComment(commentAdapter.data[handlePosition].replyid) {
                    reGetData()
                }
            }
        }
        if (delTipDialog == null) {
            delTipDialog =
                    TipDialog(context!!, "温馨提示!", "确定删除当前评论?", confirm = {
                        courseViewModel.deleteComment(commentAdapter.data[handlePosition].replyid) {
                            // The row at handlePosition is removed only in the success callback of
                            // deleteComment.
                            commentAdapter.remove(handlePosition)
                        }
                    })
        }

        commentAdapter = CommentAdapter(this)
        commentAdapter.setPreLoadNumber(3)
        commentAdapter.setEnableLoadMore(true)
        // The pre-increment means that after page 1 the first load-more requests page 2;
        // preloading starts three items before the end.
        commentAdapter.setOnLoadMoreListener({
            courseViewModel.getCommentList(objId, commentType, ++pageNum)
        }, commentRv)

        commentAdapter.setOnItemChildClickListener { adapter, view, position ->
            handlePosition = position
            val info = (adapter as CommentAdapter).data[position]
            when (view.id) {
                R.id.thumbTv -> {
                    courseViewModel.handleCommentThumbsUp(info)
                    view.startClickAnim()
                }
                R.id.handleTv -> {
                    feedbackDialog!!.show()
                }
                R.id.delTv -> {
                    delTipDialog?.show()
                }

                // A reply to the top-level comment: the comment id and user come from the row, and
                // currentReplyId is cleared.
                R.id.replyTv -> {
                    currentCommentId = info.replyid
                    currentReplyId = null
                    currentToUserId = info.userid
                    inputTextDialog?.show()
                    inputTextDialog?.setInputType(InputType.REPLY, info.nickName ?: "")
                }
            }

        }
        commentRv.layoutManager = LinearLayoutManager(context!!)
        commentRv.addItemDecoration(
                LineItemDecoration(
                        context!!,
                        R.color.lineColor,
                        isDrawEnd = false
                ))
        commentRv.adapter = commentAdapter
        commentAdapter.emptyView = EmptyView(context!!).apply {
            setEmptyType(com.td.module_core.view.EmptyType.COMMENT)
        }

        if (inputTextDialog == null) {
            inputTextDialog = InputTextDialog(context!!, object : InputTextSendClickListener {
                override fun sendClick(inputType: InputType, content: String) {
                    when (inputType) {

                        InputType.REPLY -> {
                            // Null ids are sent as 0, while currentReplyId may stay null. The
                            // returned item replaces the row at handlePosition.
                            courseViewModel.sendReply(
                                    currentCommentId ?: 0,
                                    currentReplyId,
                                    currentToUserId ?: 0,
                                    content) {
                                commentAdapter.setData(handlePosition, it)
                            }

                        }
                        else -> {

                        }
                    }
                }
            })
        }

    }

    /**
     * A fresh EmptyView is built from the current context after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        commentAdapter.emptyView = EmptyView(context!!).apply {
            setEmptyType(com.td.module_core.view.EmptyType.COMMENT)
        }
    }

    override fun initData() {
        pageNum = 1
        courseViewModel.getCommentList(objId, commentType, pageNum)
    }

    /**
     * Resetting to page 1 lets setPageData receive the first page again after a reload.
     */
    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        courseViewModel.getCommentList(objId, commentType, pageNum)
    }

    override fun observeData() {
        super.observeData()
        // Whole-page results go through setPageData. Single-item changes, such as a thumbs-up,
        // replace only the row at handlePosition.
        courseViewModel.commentInfoList.observe(this, Observer {
            BasePagerAdapter.setPageData(commentAdapter, it, pageNum)
        })
        courseViewModel.commentInfoChange.observe(this, Observer {
            commentAdapter.setData(handlePosition, it)
        })

    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun reply(replyId: Int?, toUserId: Int, toUserNickName: String, position: Int) {
        // Replying to yourself is skipped: the login id string is compared with
        // toUserId.toString(), so a toUserId of 42 against login id "42" opens no dialog.
        if ((BaseApplication.getInstance()).getLoginUserId() != toUserId.toString()) {
            this.handlePosition = position
            // currentCommentId always comes from the row's top comment, while replyId names the
            // nested reply being answered.
            currentCommentId = commentAdapter.data[position].replyid
            currentReplyId = replyId
            currentToUserId = toUserId
            inputTextDialog?.show()
            inputTextDialog?.setInputType(InputType.REPLY, toUserNickName)
        }

    }

}
