/*
 * Shows one information article: two injected view models load the data, a single-adapter vlayout
 * list renders it, and bottom-bar buttons handle comment, reward, collect and share. initData and
 * reGetData request the detail through courseViewModel. The informationDetail observer then feeds
 * baseInfoAdapter, requests recommendations and syncs the collect icons, and recInformationInfo
 * feeds the same adapter. courseId keys the detail, comment and share calls; onNewIntent replaces
 * it before reloading. Sharing goes through Umeng, and a share is reported when it starts and
 * checkCanShare passes.
 */
package com.td.service_home.ui.activity

import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.td.module_core.config.CommentType
import com.td.module_core.config.ShareType
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.uMShare
import com.td.module_core.view.InputTextDialog
import com.td.module_core.view.InputTextSendClickListener
import com.td.module_core.view.InputType
import com.td.module_core.viewmodel.CourseViewModel
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.service_home.R
import com.td.service_home.adapter.BaseInfoAdapter
import com.td.service_home.di.component.DaggerVmComponent
import com.td.service_home.ui.view.RewardDialog
import com.td.module_core.view.LoadSucDialog
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.home_information_activity.*

import javax.inject.Inject

import kotlin.jvm.JvmField

@Route(path = "/course/InformationActivity")
class InformationActivity : com.td.module_core.base.BaseActivity() , UMShareListener {

    /**
     * Filled from the "courseId" extra by the generated injector, which keeps the current value
     * when the extra is absent; uses below substitute 0 for null.
     */
    @JvmField
    @Autowired
    var courseId: Int? = 0

    internal var rewardDialog: RewardDialog? = null

    @Inject
    lateinit var courseViewModel: CourseViewModel

    @Inject
    lateinit var financeViewModel: FinanceViewModel

    internal lateinit var baseInfoAdapter: BaseInfoAdapter
    private lateinit var delegateAdapter: DelegateAdapter

    internal var inputTextDialog: InputTextDialog? = null

    /**
     * Mirrors the collect icons; only setCollectStatus sets it true, and reGetData resets it.
     */
    internal var isCollect = false

    override fun getLayoutId(): Int = R.layout.home_information_activity

    override fun initDaggers() {
        // Supplies both lateinit view models, so any access before this injection throws.
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }


    override fun initView() {
        backIv.click {
            finish()
        }
        val layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager, false)
        infoRv.layoutManager = layoutManager
        infoRv.adapter = initAdapter()
        val recycledViewPool = RecyclerView.RecycledViewPool()
        // At most one recycled view of type 1 is kept in this pool.
        recycledViewPool.setMaxRecycledViews(1, 1)
        infoRv.setRecycledViewPool(recycledViewPool)
        // Built only when absent, so an existing dialog and its listener are reused.
        if (inputTextDialog == null) {
            inputTextDialog = InputTextDialog(
                this, object : InputTextSendClickListener {
                    override fun sendClick(inputType: InputType, content: String) {
                        when (inputType) {
                            // Only comment input is sent, as an information comment on courseId (0
                            // when null); other input types are dropped.
                            InputType.COMMENT ->
                                courseViewModel.sendComment(
                                    courseId ?: 0,
                                    content,
                                    CommentType.COMMENT_TYPE_INFORMATION,
                                    NotifyInformationCommentSent
                                )
                            else -> {}
                        }
                    }

                })
        }

        inputTip.click {
            // The type is set after show, on the already visible dialog.
            inputTextDialog?.show()
            inputTextDialog?.setInputType(InputType.COMMENT)
        }
        thumbsIv.click(ShowRewardDialog(this))
        // Both collect icons go through collectionIv's handler, so the toggle lives in one place.
        collectIv.click {
            collectionIv.performClick()
        }
        collectionIv.clickWithTrigger(300, ToggleInformationCollect(this))
        share2Iv.click {
            shareIv.performClick()
        }
        shareIv.click {
            // Uses the last loaded detail; before it arrives, newsId is "0" and title, nickname
            // and picture are null. The results come back to this activity as UMShareListener.
            val curCourse = courseViewModel.informationDetail.value
            var hashMap: HashMap<String, String> = hashMapOf()
            val id = curCourse?.id ?: 0
            hashMap.put("newsId", id.toString())
            uMShare(
                "http://www.news-portal.example/web/webWrap/messageWrap.html",
                curCourse?.title,
                curCourse?.nickName,
                curCourse?.picUrl,
                hashMap,
                this@InformationActivity,
                this@InformationActivity
            )
        }
    }

    /**
     * Must run after initView creates delegateAdapter; the trailing lambda finishes the activity.
     */
    private fun initAdapter(): DelegateAdapter {
        baseInfoAdapter = BaseInfoAdapter(
            this, courseId ?: 0, supportFragmentManager, followClick = { isFollow ->
                courseViewModel.handleFollow(!isFollow) {
                    if (!isFollow) {
                        LoadSucDialog(this@InformationActivity, resources.getString(R.string.follow_dialog_tip)).show()
                    }
                    baseInfoAdapter.setFollowStatus(!isFollow)
                }
            }, thumbClick = { isThumbs ->
                val informationDetail = courseViewModel.informationDetail.value
                informationDetail?.apply {
                    courseViewModel.handleInformationThumbsUp(id ?: 0) {
                        // Inside apply, this is the detail. With isUp 2 and isThumbs true, upNum
                        // 10 shows 9; with any other isUp and isThumbs false, 10 shows 11;
                        // otherwise upNum is kept. The adapter gets the flipped state.
                        var toast = this.upNum ?: 0
                        when (informationDetail.isUp) {
                            2 -> {
                                //需要点击取消 需要减1 否则需要加1
                                if (isThumbs) {
                                    toast -= 1
                                }
                            }
                            else -> {
                                if (!isThumbs) {
                                    toast += 1
                                }
                            }
                        }
                        baseInfoAdapter.setThumbStatus(!isThumbs, toast)
                    }
                }

            }
        ) {
            finish()
        }
        delegateAdapter.addAdapter(baseInfoAdapter)

        return delegateAdapter
    }

    override fun initData() {
        loadingDialogHelper.show()
        courseViewModel.getInformationDetail(courseId ?: 0)
        // The reward list is fetched only here, not on reload.
        financeViewModel.getRewardList()

    }

    override fun reGetData() {
        super.reGetData()
        // Clears the flag before new data arrives; the icons keep their look until the observer
        // calls setCollectStatus.
        isCollect = false
        loadingDialogHelper.show()
        courseViewModel.getInformationDetail(courseId ?: 0)
        // Passes the id, unlike the detail and recommendation data given to setNewData by the
        // observers.
        baseInfoAdapter.setNewData(courseId ?: 0)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            // A missing extra gives 0; a null intent leaves courseId and the screen unchanged.
            courseId = this.getIntExtra("courseId", 0)
            reGetData()
        }
    }

    override fun observeData() {
        super.observeData()
        courseViewModel.informationDetail.observe(this, Observer {
            it.run {
                baseInfoAdapter.setNewData(it)
                // Recommendations use the loaded detail's id and ziXunType, so they are requested
                // only after each detail arrives.
                courseViewModel.getRecInformationList(id ?: 0, ziXunType)
                var collect = false
                // Only isCollect 2 counts as collected; null or any other value shows uncollected.
                if (this.isCollect != null) {
                    collect = this.isCollect == 2
                }
                setCollectStatus(collect)
            }
        })
        courseViewModel.recInformationInfo.observe(this, Observer {
            it.run {
                baseInfoAdapter.setNewData(it)
            }
        })
        useLoading(courseViewModel)
    }

    /**
     * Keeps the flag and both icons in step.
     */
    internal fun setCollectStatus(isCollect: Boolean) {
        this.isCollect = isCollect
        if (isCollect) {
            collectIv.setImageResource(R.drawable.icon_collection_yes)
            collectionIv.setImageResource(R.drawable.icon_collection_yes)
        } else {
            collectIv.setImageResource(R.drawable.icon_collection_no)
            collectionIv.setImageResource(R.drawable.icon_collection_no)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the share SDK receive results of activities it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
    override fun onResult(p0: SHARE_MEDIA?) {
    }

    override fun onCancel(p0: SHARE_MEDIA?) {
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
    }

    /**
     * Shares are counted here at start, since onResult is empty.
     */
    override fun onStart(media: SHARE_MEDIA?) {
        if (checkCanShare(this, media)) {
            courseViewModel.handleShare(courseId ?: 0, ShareType.SHARE_TYPE_INFORMATION)
        }
    }
}
