/*
 * Shows the list of message categories, reachable through the ARouter path "/mine/MsgActivity".
 * Dagger injects a CommonViewModel in initDaggers, and initView builds the list and its click
 * routing. Each onResume asks the view model for unread counts, and observeData copies every
 * msgInfo emission into the adapter. Tapping a row opens the detail screen with that row's
 * position as "msgCode".
 */
package com.td.service_mine.ui.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.msg.MsgTypeAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_msg_activity.*
import javax.inject.Inject

@Route(path = "/mine/MsgActivity")
class MsgActivity : BaseActivity() {

    @Inject
    lateinit var commonViewModel: CommonViewModel

    private lateinit var msgTypeAdapter: MsgTypeAdapter

    override fun initDaggers() {
        // The VmModule is built from this activity, so the injected view model is provided against
        // this activity.
        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_msg_activity
    }

    override fun initView() {
        toolBar.backClick { finish() }
        msgTypeAdapter = MsgTypeAdapter()
        // The row position is passed on as the message category code
        msgTypeAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/mine/MsgDetailActivity").withInt("msgCode", position).navigation()
        }
        msgRv.layoutManager = LinearLayoutManager(this)
        msgRv.addItemDecoration(
            LineItemDecoration(
                this,
                R.color.lineColor,
                showBottomLine = true
            )
        )
        msgRv.adapter = msgTypeAdapter
    }


    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume rather than once in initData, so counts are fetched again
        // after returning from a detail screen.
        commonViewModel.getUnReadMsgNum()
    }

    override fun observeData() {
        super.observeData()
        // The observer is tied to this activity's lifecycle and stops receiving updates once the
        // activity is destroyed.
        commonViewModel.msgInfo.observe(this,
            Observer {
                // setNewData replaces the whole list on each emission rather than merging into it.
                msgTypeAdapter.setNewData(it)
            })
    }
}
