/*
 * Shows the current user's own posted zone entries in a paged list, where each item can be
 * deleted, commented on, shared, liked or opened in detail. The injected ZoneViewModel fetches
 * pages with getZoneList and returns them through LiveData observed in observeData, which feeds
 * the adapter. handlePosition records the last tapped row, so later asynchronous callbacks act on
 * that row: the delete confirmation, the share start and localZoneChange. EventBus events keep the
 * list in step with edits made on other screens, and finish posts refresh events for them.
 */
package com.td.service_zone.ui.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.CommentType
import com.td.module_core.config.HandleType
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.config.ZoneHandleUpdate
import com.td.module_core.config.ZoneType
import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.startClickAnim
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.umShareInvite
import com.td.module_core.view.EmptyView
import com.td.module_core.view.TipDialog
import com.td.module_core.viewmodel.ZoneViewModel
import com.td.service_base.adapter.ZoneAdapterType
import com.td.service_base.adapter.ZoneInfoAdapter
import com.td.service_zone.R
import com.td.service_zone.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import kotlinx.android.synthetic.main.zone_mine_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类的介绍:我发布的动态列表
 */
@Route(path = "/zone/MineZoneActivity")
class MineZoneActivity : BaseActivity(), UMShareListener {

    @Inject
    lateinit var zoneViewModel: ZoneViewModel

    /**
     * Current page. Load-more raises it before requesting, and the complete observer lowers it
     * again when a later page fails, e.g. 3 back to 2.
     */
    private var pageNum: Int = 1
    private val zoneType: ZoneType = ZoneType.ZONE_TYPE_NEW

    /**
     * Index of the row whose child view was last clicked. The dialog, share and localZoneChange
     * callbacks all read it when they run.
     */
    private var handlePosition: Int = 0

    private lateinit var zoneInfoAdapter: ZoneInfoAdapter

    /**
     * 删除动态提示框
     */
    private var deleteZoneTipDialog: TipDialog?=null

    /**
     * Acts only on OTHERS updates. It replaces the first row with the same id and stops there; if
     * no row matches, the list stays unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpdate(zoneHandleUpdate: ZoneHandleUpdate){
        /**修改其他界面中的动态数据时改变相应动态数据*/
        if(zoneHandleUpdate.handleType==HandleType.OTHERS){
            var data=zoneInfoAdapter.data
            data.forEachIndexed { index, localZone ->
                if(zoneHandleUpdate.localZone!!.id==localZone.id){
                    zoneInfoAdapter.setData(index,zoneHandleUpdate.localZone!!)
                    return
                }
            }
        }
    }

    /**
     * A successful user-info reset reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetUserInfo(reSetUserInfo: ReSetUserInfo) {
        if (reSetUserInfo.isSuccess) {
            reGetData()
        }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.zone_mine_activity

    /**
     * Before closing, asks other screens to refresh their whole zone list and user info.
     */
    override fun finish() {
        /**退出界面时通知动态列表和用户信息刷新*/
        EventBus.getDefault().post(ZoneHandleUpdate(null,HandleType.ALL))
        EventBus.getDefault().post(ReSetUserInfo(true))
        super.finish()
    }

    override fun initView() {
        toolbar.backClick { finish() }
        // The dialog is built once. Its confirm action reads handlePosition when confirmed, so it
        // deletes the row tapped last, and the row is removed only in the delete success callback.
        if(deleteZoneTipDialog==null){
            deleteZoneTipDialog=TipDialog(this@MineZoneActivity,"温馨提示", "确定删除当前动态?") {
                zoneViewModel.deleteZone((zoneInfoAdapter.data[handlePosition] as LocalZone).id) {
                    zoneInfoAdapter.remove(handlePosition)
                }
            }
        }
        zoneInfoAdapter = ZoneInfoAdapter(ZoneAdapterType.MINE)
        // Load-more fires when the list is scrolled to within three items of its end.
        zoneInfoAdapter.setPreLoadNumber(3)
        // The position is stored before the switch because the delete, share and thumbs-up results
        // arrive later and use it.
        zoneInfoAdapter.setOnItemChildClickListener { adapter, view, position ->
            handlePosition = position
            val data = (adapter as ZoneInfoAdapter).data[position] as LocalZone
            when (view.id) {
                R.id.delTv->{
                    //删除当前的动态
                    deleteZoneTipDialog!!.show()
                }
                R.id.commentTv -> {
                    //发表评论
                    zoneInfoAdapter.enterDetail(data, CommentType.COMMENT_TYPE_ZONE.value)
                }
                R.id.shareTv -> {
                    //分享
                    umShareInvite(this, this)
                }
                // The updated entry comes back through localZoneChange and is written to
                // handlePosition.
                R.id.thumbsTv -> {
                    //点赞
                    zoneViewModel.handleZoneThumbsUp(data)
                    view.startClickAnim()//添加点赞动画
                }
                R.id.body, R.id.content -> {
                    //点击进入详情界面
                    zoneInfoAdapter.enterDetail(data, CommentType.COMMENT_TYPE_ZONE.value)
                }
            }
        }
        zoneInfoAdapter.apply {
            // Pre-increment: with pageNum at 1, this requests page 2.
            setOnLoadMoreListener({
                zoneViewModel.getZoneList(++pageNum, zoneType,UserSingleInfo.getUserId())
            }, zoneRv)
        }
        zoneRv.layoutManager = LinearLayoutManager(this)
        zoneRv.adapter = zoneInfoAdapter
        zoneInfoAdapter.setEmptyView(EmptyView(this@MineZoneActivity))
    }

    override fun initData() {
        pageNum = 1
        zoneViewModel.getZoneList(pageNum, zoneType,UserSingleInfo.getUserId())
    }

    /**
     * Resets paging so the next result counts as the first page.
     */
    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        zoneViewModel.getZoneList(pageNum, zoneType,UserSingleInfo.getUserId())
    }

    override fun observeData() {
        super.observeData()
        // Passes the pageNum in effect when the result arrives, so a refresh and a load-more are
        // told apart.
        zoneViewModel.localZone.observe(this, Observer { list ->
            zoneInfoAdapter.setPageData(list, pageNum)
        })

        zoneViewModel.localZoneChange.observe(this, Observer<LocalZone> {
            zoneInfoAdapter.setData(handlePosition, it)
        })

        // The emitted value is ignored. Any emission after a later page was requested undoes that
        // page and marks load-more as failed.
        zoneViewModel.complete.observe(this, Observer<Boolean> {
            if (pageNum > 1) {
                --pageNum
                zoneInfoAdapter.loadMoreFail()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and frees any video still held by the shared player manager.
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Back first leaves full-screen video, and only closes the screen when no video is
     * full-screen.
     */
    override fun onBackPressed() {
        if (GSYVideoManager.isFullState(this))
            GSYVideoManager.backFromWindowFull(this)
        else
            super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results from external share apps to the share SDK so it can call this listener
        // back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResult(p0: SHARE_MEDIA?) {
    }

    override fun onCancel(p0: SHARE_MEDIA?) {
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
    }

    /**
     * When checkCanShare accepts the chosen platform, records a share of the row at
     * handlePosition.
     */
    override fun onStart(p0: SHARE_MEDIA?) {
        if (checkCanShare(this@MineZoneActivity, p0)) {
            zoneViewModel.handleShare(zoneInfoAdapter.data[handlePosition] as LocalZone)
        }
    }

    override fun enableEventBus(): Boolean =true

}
