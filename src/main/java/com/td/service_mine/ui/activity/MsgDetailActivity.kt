/*
 * Shows one message list, picked by the routed msgCode. initView adds a single fragment into
 * msgFrame for codes 0 to 4, and codes 2 and 4 share CommentReplyMsgFragment with arguments 1 and
 * 2.
 */
package com.td.service_mine.ui.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.td.module_core.base.BaseActivity
import com.td.service_mine.R
import com.td.service_mine.ui.fragment.msg.CommentReplyMsgFragment
import com.td.service_mine.ui.fragment.msg.FollowMsgFragment
import com.td.service_mine.ui.fragment.msg.SysMsgFragment
import com.td.service_mine.ui.fragment.msg.ThumbsMsgFragment
import kotlinx.android.synthetic.main.mine_msg_detail_activity.*
import kotlin.jvm.JvmField

@Route(path = "/mine/MsgDetailActivity")
class MsgDetailActivity : BaseActivity() {

    /**
     * Marked for ARouter injection from the route extras. If left unset it stays 0, which selects
     * the system message list.
     */
    @JvmField
    @Autowired
    var msgCode: Int? = 0

    override fun initDaggers() {
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_msg_detail_activity
    }

    override fun initView() {
        toolBar.backClick { finish() }
        // After the activity is recreated, the restored fragment already fills msgFrame. Returning
        // here keeps a second copy from stacking on top of it.
        if (supportFragmentManager.findFragmentById(R.id.msgFrame) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // A null code, or any value outside 0 to 4, matches no branch. The transaction is then
        // never committed and the frame stays empty.
        when (msgCode) {
            0 -> {
                transaction.add(
                    R.id.msgFrame, SysMsgFragment()
                ).commit()
            }
            1 -> {
                transaction.add(
                    R.id.msgFrame, ThumbsMsgFragment()
                ).commit()
            }
            2 -> {
                transaction.add(
                    R.id.msgFrame, CommentReplyMsgFragment.newInstance(1)
                ).commit()
            }
            3 -> {
                transaction.add(
                    R.id.msgFrame, FollowMsgFragment()
                ).commit()
            }
            4 -> {
                transaction.add(
                    R.id.msgFrame, CommentReplyMsgFragment.newInstance(2)
                ).commit()
            }
        }
    }

    override fun initData() {

    }


}
