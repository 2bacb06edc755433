/*
 * Lists the user's followed accounts (type 1) or fans (any other type) in a paged RecyclerView and
 * lets the user follow or unfollow from each row. Dagger injects ZoneViewModel. initData asks it
 * for page 1 and load-more asks for the next page. The followInfoList LiveData hands each page to
 * FollowAdapter.setPageData with the current pageNum. Row clicks store the row index in
 * handlePosition, which the unfollow dialog reads later. A ZoneHandleUpdate with HandleType.ALL
 * reloads from page 1, and finishing posts one.
 */
package com.td.service_zone.ui.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.HandleType
import com.td.module_core.config.ZoneHandleUpdate
import com.td.module_core.data.net.entities.FollowInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.view.LoadSucDialog
import com.td.module_core.view.TipDialog
import com.td.module_core.viewmodel.ZoneViewModel
import com.td.service_zone.R
import com.td.service_zone.adapter.FollowAdapter
import com.td.service_zone.di.component.DaggerVmComponent

import javax.inject.Inject

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.zone_follow_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/zone/FollowActivity")
class FollowActivity : BaseActivity() {

    /**
     * Page last requested. It starts at 1, is raised before each load-more request and is rolled
     * back when complete arrives for a later page.
     */
    private var pageNum = 1

    @Inject
    lateinit var zoneViewModel: ZoneViewModel

    /**
     * Set by ARouter from the route's "type" extra. A value of 1 selects the followed list and any
     * other value selects the fan list; it also changes what the follow button does.
     */
    @JvmField
    @Autowired(name = "type")
    var type: Int = 1

    private lateinit var followAdapter: FollowAdapter

    /**
     * Row index of the last follow-button click, read later by the confirmation dialog's callback.
     */
    private var handlePosition = 0

    private var tipDialog: TipDialog? = null

    override fun initDaggers() {
        DaggerVmComponent.builder()
                .vmModule(VmModule(this))
                .build().inject(this)
    }


    override fun getLayoutId(): Int = R.layout.zone_follow_activity

    override fun initView() {
        toolbar.backClick {
            finish()
        }
        if (type == 1)
            toolbar.setTitle("我的关注")
        else
            toolbar.setTitle("我的粉丝")
        // The dialog is built only once. Its callback reads handlePosition when the user confirms,
        // not when the dialog is created, so it acts on the row clicked last.
        if (tipDialog == null) {
            tipDialog = TipDialog(this, "温馨提示", "确定不再关注?") {
                // Unfollows the user; a null userId is sent as 0.
                zoneViewModel.handleFollow(
                        followAdapter.data[handlePosition].userId ?: 0,
                        false
                ) {
                    // On the followed list the row is removed. On the fan list the fan stays and
                    // only the state is set back to 1.
                    if (type == 1)
                        followAdapter.remove(handlePosition)
                    else {
                        val followInfo = followAdapter.data[handlePosition] as FollowInfo
                        followInfo.isFoucs = 1
                        followAdapter.setData(handlePosition, followInfo)
                    }
                }
            }
        }
        followAdapter = FollowAdapter(type)
        followAdapter.setOnItemChildClickListener { adapter, view, position ->
            handlePosition = position
            val followInfo = (adapter as FollowAdapter).
                    data[position] as FollowInfo
            if (view.id == R.id.follow) {
                if (type == 1) {
                    //我的关注，点击需要提示再判断是否取消关注
                    tipDialog!!.show()
                } else {
                    //我的粉丝,直接可以关注
                    if (followInfo.isFoucs == null || followInfo.isFoucs != 2) {
                        zoneViewModel.handleFollow(
                                followAdapter.data[handlePosition].userId ?: 0,
                                true
                        ) {
                            followInfo.isFoucs = 2
                            followAdapter.setData(handlePosition, followInfo)
                            val tipDialog = LoadSucDialog(
                                    this@FollowActivity,
                                    resources.getString(R.string.follow_dialog_tip)
                            )
                            // Skips the success dialog when the activity is already finishing.
                            if (!isFinishing)
                                tipDialog.show()
                        }
                    } else
                        tipDialog!!.show()
                }
            }
        }
        // Load-more starts when 3 rows are left before the end of the list.
        followAdapter.setPreLoadNumber(3)
        followAdapter.setOnLoadMoreListener(
                {
                    // Pre-increment means the request uses the new number. After page 1 it asks
                    // for page 2, and pageNum stays 2 for setPageData.
                    zoneViewModel.getFollowList(++pageNum, type)
                },
                zoneRv
        )
        zoneRv.layoutManager = LinearLayoutManager(this)
        zoneRv.addItemDecoration(
                LineItemDecoration(
                        this,
                        R.color.lineColor,
                        0,
                        false,
                        true,
                        false,
                        true
                )
        )
        zoneRv.adapter = followAdapter
        followAdapter.emptyView = EmptyView(this)

    }

    override fun initData() {
        // Resets to 1 so setPageData treats the result as a first page and the rollback in
        // complete does not apply.
        pageNum = 1
        zoneViewModel.getFollowList(pageNum, type)
    }

    override fun reGetData() {
        super.reGetData()
        initData()
    }

    override fun observeData() {
        super.observeData()
        zoneViewModel.followInfoList.observe(this, Observer {
            followAdapter.setPageData(it, pageNum)
        })
        // When complete arrives on a later page, pageNum steps back (for example from 2 to 1) and
        // load-more is marked failed, so the next load-more asks for the same page again. On page
        // 1 nothing changes.
        zoneViewModel.complete.observe(this, Observer {
            if (pageNum != 1) {
                pageNum--
                followAdapter.loadMoreFail()
            }
        })

    }

    /**
     * Any HandleType.ALL update reloads this list from page 1; other handle types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleFollow(zoneHandleUpdate: ZoneHandleUpdate) {
        if (zoneHandleUpdate.handleType == HandleType.ALL)
            reGetData()
    }

    override fun enableEventBus(): Boolean = true

    override fun finish() {
        // Posted before finishing so that ZoneHandleUpdate subscribers handling HandleType.ALL
        // reload their data.
        EventBus.getDefault().post(ZoneHandleUpdate(null, HandleType.ALL))
        super.finish()
    }


}
