/*
 * Shows a paged list of challenge posts for one course, with a header that switches the sort
 * order. Initial loads and reloads reset the page to 1 and request the list from CourseViewModel,
 * while load-more raises the page first. The observed challengeListLocal result goes to the
 * adapter along with the current pageNum. Thumbs-up, follow and share actions call the view model,
 * then patch the affected rows in place with setData. EventBus events either replace one updated
 * row or reload everything, and handlePosition carries the tapped row into the share callback.
 */
package com.td.service_home.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.CommentType
import com.td.module_core.config.EventTrigger
import com.td.module_core.config.HandleType
import com.td.module_core.config.ShareType
import com.td.module_core.config.ZoneHandleUpdate
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.click
import com.td.module_core.utils.startClickAnim
import com.td.module_core.utils.umShareInvite
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LoadSucDialog
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_base.adapter.ZoneInfoAdapter
import com.td.service_home.R
import com.td.service_home.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChallengeFragment : BaseFragment(), UMShareListener {

    /**
     * Set on every item-child tap and read later in onStart, so the share counter lands on the row
     * whose share button started the share.
     */
    var handlePosition: Int = 0
    private var courseId = 0

    private lateinit var zoneInfoAdapter: ZoneInfoAdapter

    @Inject
    lateinit var courseViewModel: CourseViewModel

    //分页
    private var pageNum = 1

    //排序
    private var sortType = 1

    /**
     * Only OTHERS updates are applied. The first row with a matching id is replaced, and the
     * return leaves handleUpdate itself, because forEachIndexed is inline, so any later rows with
     * the same id stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpdate(zoneHandleUpdate: ZoneHandleUpdate) {
        if (zoneHandleUpdate.handleType == HandleType.OTHERS) {
            zoneInfoAdapter.data.forEachIndexed { index, localZone ->
                if (zoneHandleUpdate.localZone!!.id == localZone.id) {
                    zoneInfoAdapter.setData(index, zoneHandleUpdate.localZone!!)
                    return
                }
            }
        }
    }

    /**
     * Tag 1 reloads from page 1; any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventTrigger(eventTrigger: EventTrigger) {
        when (eventTrigger.eventTag) {
            1 -> {
                reGetData()
            }
        }
    }

    companion object {
        /**
         * The id is stored under "courseId" and read back in initBundleData; if no bundle arrives,
         * courseId keeps its default of 0.
         */
        fun newInstance(courseId: Int): ChallengeFragment {
            val fragment =
                ChallengeFragment()
            val bundle = Bundle()
            bundle.putInt("courseId", courseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        bundle?.apply {
            courseId = getInt("courseId")
        }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this))
            .build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_challenge_fragment
    }

    override fun initView() {
        val headView = LayoutInflater.from(context!!).inflate(R.layout.home_challenge_header, null, false)
        zoneInfoAdapter = ZoneInfoAdapter()
        val sortTv = headView.findViewById<TextView>(R.id.sortTv)
        // Each click flips sortType between 1 and 2, updates the header label to match, and
        // restarts the list from page 1 in the new order.
        sortTv.click {
            if (sortType == 1) {
                sortTv.text = "按热度"
                sortType = 2
            } else {
                sortTv.text = "按时间"
                sortType = 1
            }
            reGetData()
        }
        zoneInfoAdapter.addHeaderView(headView)
        zoneInfoAdapter.preLoadNumber = 3
        zoneInfoAdapter.setOnItemChildClickListener { adapter, view, position ->
            handlePosition = position
            val data = (adapter as ZoneInfoAdapter).data
            val getData = data[position]
            when (view.id) {
                R.id.shareTv -> {
                    umShareInvite(activity!!, this@ChallengeFragment)
                }
                R.id.commentTv -> {
                    zoneInfoAdapter.enterDetail(getData, CommentType.COMMENT_TYPE_CHALLENGE.value)
                }
                R.id.thumbsTv -> {
                    // The counts change only inside the view-model callback. A null or non-2 isUp
                    // becomes 2 with upNum raised, e.g. null/5 becomes 2/6; isUp 2 becomes 1 with
                    // upNum lowered, e.g. 2/6 becomes 1/5.
                    courseViewModel.handleRankingThumbsUp(getData.id) {
                        if (getData.isUp == null || getData.isUp != 2) {
                            getData.isUp = 2
                            getData.upNum = getData.upNum + 1
                        } else {
                            getData.isUp = 1
                            getData.upNum = getData.upNum - 1
                        }
                        zoneInfoAdapter.setData(position, getData)
                    }
                    view.startClickAnim()
                }
                R.id.follow -> {

                    // Success sets isFocus to 2 and failure sets it to 1. The same value is copied
                    // to every loaded row from the same userId, so all of that author's posts
                    // agree; the tip dialog is shown in either case, unless the activity is
                    // finishing.
                    courseViewModel.handleRankingFollow(getData) { isSuc ->
                        getData.isFocus = if (isSuc) {
                            2
                        } else {
                            1
                        }
                        data.forEachIndexed { index, localZone ->
                            if (getData.userId == localZone.userId) {
                                localZone.isFocus = if (isSuc) {
                                    2
                                } else {
                                    1
                                }
                                zoneInfoAdapter.setData(index, localZone)
                            }
                        }
                        if (!activity!!.isFinishing) LoadSucDialog(
                            context!!,
                            resources.getString(R.string.follow_dialog_tip)
                        ).show()
                    }
                }
                R.id.body -> {
                    zoneInfoAdapter.enterDetail(getData, CommentType.COMMENT_TYPE_CHALLENGE.value)
                }
            }
        }

        // pageNum is raised before the request because the observer reads pageNum when the result
        // arrives and passes it to setPageData.
        zoneInfoAdapter.setOnLoadMoreListener({
            ++pageNum
            courseViewModel.getChallengeList(courseId, pageNum, sortType)
        }, view!!.findViewById(R.id.challengeRv))
        val commonRefreshView = view!!.findViewById<RecyclerView>(R.id.challengeRv)
        commonRefreshView.layoutManager = LinearLayoutManager(context)
        commonRefreshView.adapter = zoneInfoAdapter
        zoneInfoAdapter.emptyView=EmptyView(context!!)

    }


    override fun initData() {
        // Reset to 1 before the request so the observer hands the result to setPageData as page 1.
        pageNum = 1
        courseViewModel.getChallengeList(courseId, pageNum,sortType)
    }

    override fun reGetData() {
        super.reGetData()
        // Same reset as initData, so sort changes and event-driven reloads replace the list
        // instead of appending to it.
        pageNum = 1
        courseViewModel.getChallengeList(courseId, pageNum,sortType)
    }

    override fun observeData() {
        super.observeData()
        // Each emission is paired with whatever pageNum holds at delivery time, which is why every
        // request sets pageNum first.
        courseViewModel.challengeListLocal.observe(this, Observer {
            zoneInfoAdapter.setPageData(it, pageNum)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all GSYVideoPlayer players when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onStart(p0: SHARE_MEDIA?) {
        // The forward counter changes only when checkCanShare accepts the platform and handleShare
        // reports back; forwardNum on the handlePosition row then rises by one, e.g. 3 to 4.
        if (checkCanShare(context!!, p0)) {
            val getData = zoneInfoAdapter.data[handlePosition]
            courseViewModel.handleShare(getData.id, ShareType.SHARE_TYPE_RANKING) {
                getData.forwardNum = getData.forwardNum + 1
                zoneInfoAdapter.setData(handlePosition, getData)
            }
        }
    }

    /**
     * Needed so handleUpdate and handleEventTrigger receive EventBus events.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * The result, error and cancel callbacks do nothing, so the counter update in onStart is the
     * only reaction to a share.
     */
    override fun onResult(p0: SHARE_MEDIA?) {

    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

    }

    override fun onCancel(p0: SHARE_MEDIA?) {

    }
}
