/*
 * Shows a paged, pull-to-refresh list of zone posts for one ZoneType, optionally narrowed by a
 * target user and a commune, with the data loaded through an injected ZoneViewModel. newInstance
 * packs the arguments into a Bundle, and initBundleData unpacks them. initView wires adapter
 * clicks and load-more to view model calls, and observeData feeds the results back into the
 * adapter. Item and follow changes reported by the view model are posted on EventBus as
 * ZoneHandleUpdate, and subscribed fragments, this one included, patch matching rows or reload in
 * handleUpdate. pageNum is shared by initial load, load-more, reload and the failure observer,
 * which rolls it back.
 */
package com.td.service_base.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.CommentType
import com.td.module_core.config.HandleType
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.config.ZoneHandleUpdate
import com.td.module_core.config.ZoneType
import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.startClickAnim
import com.td.module_core.utils.umShareInvite
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LoadSucDialog
import com.td.module_core.viewmodel.ZoneViewModel
import com.td.service_base.R
import com.td.service_base.adapter.ZoneInfoAdapter
import com.td.service_base.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import kotlinx.android.synthetic.main.zone_child_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ZoneChildFragment : BaseFragment(), UMShareListener {

    companion object {
        /**
         * The zone type is stored by its ordinal. A null targetUserId or communeId is simply left
         * out of the bundle.
         */
        fun newInstance(zoneType: ZoneType, targetUserId: Int? = null, communeId: Int? = null): ZoneChildFragment {
            val zoneChildFragment = ZoneChildFragment()
            val bundle = Bundle()
            bundle.putInt("zoneType", zoneType.ordinal)
            targetUserId?.let { bundle.putInt("targetUserId", it) }
            communeId?.let { bundle.putInt("communeId", it) }
            zoneChildFragment.arguments = bundle
            return zoneChildFragment
        }
    }

    @Inject
    lateinit var zoneViewModel: ZoneViewModel

    private var pageNum = 1
    private lateinit var zoneInfoAdapter: ZoneInfoAdapter
    private var handlePosition: Int = 0
    private var targetUserId :Int? = null
    private var communeId : Int? = null

    /**
     * Subclasses can override this to supply their own adapter. initView calls it once.
     */
    open fun initAdapter() = ZoneInfoAdapter()

    private lateinit var zoneType: ZoneType
    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        bundle?.run {
            // Reads the ordinal back as an index into values(). A missing key yields index 0, the
            // first declared type.
            zoneType = ZoneType.values()[bundle.getInt("zoneType", 0)]
            // Once a bundle exists, neither id stays null: a missing targetUserId reads as 0 and a
            // missing communeId as -1.
            targetUserId = bundle.getInt("targetUserId")
            communeId = bundle.getInt("communeId", -1)
        }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpdate(zoneHandleUpdate: ZoneHandleUpdate) {
        when (zoneHandleUpdate.handleType) {
            HandleType.ALL -> reGetData()
            HandleType.OTHERS -> {
                // Replaces only the first row whose id matches. The return exits handleUpdate
                // itself, because forEachIndexed is inline.
                zoneInfoAdapter.data.forEachIndexed { index, zone ->
                    if (zoneHandleUpdate.localZone!!.id == zone.id) {
                        zoneInfoAdapter.setData(index, zoneHandleUpdate.localZone!!)
                        return
                    }
                }
            }
            HandleType.FOLLOW -> {
                // In the follow list, a follow change can add or remove rows, so the whole list
                // reloads. Elsewhere, every row by that user gets the new isFocus value, not just
                // the first match.
                if (zoneType == ZoneType.ZONE_TYPE_FOLLOW) {
                    reGetData()
                } else {
                    zoneInfoAdapter.data.forEachIndexed { index, zone ->
                        if (zoneHandleUpdate.localZone!!.userId == zone.userId) {
                            zone.isFocus = zoneHandleUpdate.localZone!!.isFocus
                            zoneInfoAdapter.setData(index, zone)
                        }
                    }
                }
            }else ->{

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetUserInfo(reSetUserInfo: ReSetUserInfo) {
        if (reSetUserInfo.isSuccess)
            reGetData()
    }


    override fun enableEventBus() = true


    override fun getLayoutId() = R.layout.zone_child_fragment

    override fun initView() {
        zoneInfoAdapter = initAdapter()
        zoneInfoAdapter.setPreLoadNumber(3)
        // The tapped position is remembered so the share callback in onStart can find the same
        // zone later.
        zoneInfoAdapter.setOnItemChildClickListener { adapter, view, position ->
            handlePosition = position
            val zone = (adapter as ZoneInfoAdapter).data[position]
            when (view.id) {
                R.id.follow -> {
                    zoneViewModel.handleFollow(zone)
                }
                R.id.shareTv -> umShareInvite(activity!!, this@ZoneChildFragment)
                R.id.commentTv -> {
                    zoneInfoAdapter.enterDetail(zone, CommentType.COMMENT_TYPE_ZONE.value)
                }
                R.id.thumbsTv -> {
                    zoneViewModel.handleZoneThumbsUp(zone)
                    view.startClickAnim()
                }
                R.id.body, R.id.content -> {
                    zoneInfoAdapter.enterDetail(zone, CommentType.COMMENT_TYPE_ZONE.value)
                }
            }
        }
        zoneInfoAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The page number is advanced before the request. If that page fails, the complete
            // observer steps it back.
            pageNum++
            zoneViewModel.getZoneList(pageNum, zoneType, targetUserId,communeId)
        }, id_common_zone_child_rv)
        id_common_zone_child_rv.layoutManager = LinearLayoutManager(context)
        id_common_zone_child_rv.adapter = zoneInfoAdapter
        zoneInfoAdapter.emptyView = EmptyView(context!!)
        smartRefresh?.setOnRefreshListener {
            reGetData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all GSY video players when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        zoneInfoAdapter.emptyView = EmptyView(context!!)
    }

    override fun initData() {
        // Each fresh load starts again from page 1.
        pageNum = 1
        zoneViewModel.getZoneList(pageNum, zoneType, targetUserId,communeId)
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        zoneViewModel.getZoneList(pageNum, zoneType, targetUserId,communeId)
    }

    override fun observeData() {
        super.observeData()
        zoneViewModel.localZone.observe(this, Observer {
            smartRefresh?.isRefreshing = false
            // Stops the refresh spinner and hands the adapter the loaded list together with the
            // page number it was requested for.
            zoneInfoAdapter.setPageData(it, pageNum)
        })
        zoneViewModel.complete.observe(this, Observer {
            smartRefresh?.isRefreshing = false
            // A failed page load rolls the page number back
            if (pageNum > 1) {
                // For example, if page 3 fails, pageNum returns to 2, so the next load-more asks
                // for page 3 again. A failure on page 1 only stops the spinner.
                pageNum--
                zoneInfoAdapter.loadMoreFail()
            }
        })
        zoneViewModel.localZoneChange.observe(this, Observer {
            // Rebroadcasting this instead of patching locally lets every subscribed list,
            // including this one, apply the change through handleUpdate.
            EventBus.getDefault().post(ZoneHandleUpdate(it, HandleType.OTHERS))
        })
        zoneViewModel.followChange.observe(this, Observer {
            EventBus.getDefault().post(ZoneHandleUpdate(it, HandleType.FOLLOW))
            // A follow change also shows a confirmation dialog with the follow tip text.
            LoadSucDialog(context!!, resources.getString(R.string.follow_dialog_tip)).show()
        })
    }


    override fun onResult(p0: SHARE_MEDIA?) {

    }

    override fun onCancel(p0: SHARE_MEDIA?) {

    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

    }

    override fun onStart(p0: SHARE_MEDIA?) {
        // Reports a share for the zone at the last tapped position, and only when checkCanShare
        // accepts this platform.
        if (checkCanShare(context!!, p0)) zoneViewModel.handleShare(zoneInfoAdapter.data[handlePosition])
    }
}
