/*
 * Shows the detail page for a zone post or a challenge, chosen by the routed commentType. Dagger
 * supplies the view models, and a CommentFragment lists the comments below the detail. The
 * zoneDetail LiveData is the page's shared state. Comment counts, local edits and follow results
 * are all written back into it, and ZoneDetailObserver renders every change. initData reads
 * currentCommentType, so it depends on initView having set it first. On finish, the last detail is
 * broadcast over EventBus.
 */
package com.td.service_zone.ui.activity

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.CommentType
import com.td.module_core.config.HandleType
import com.td.module_core.config.HomeCommentUpdate
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.config.ThumbsType
import com.td.module_core.config.ZoneHandleUpdate
import com.td.module_core.config.getCommentType
import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.click
import com.td.module_core.utils.startClickAnim
import com.td.module_core.utils.umShareInvite
import com.td.module_core.view.InputTextDialog
import com.td.module_core.view.InputTextSendClickListener
import com.td.module_core.view.InputType
import com.td.module_core.view.LoadSucDialog
import com.td.module_core.viewmodel.CourseViewModel
import com.td.module_core.viewmodel.ZoneViewModel
import com.td.service_base.ui.fragment.CommentFragment
import com.td.service_zone.R
import com.td.service_zone.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import kotlinx.android.synthetic.main.zone_detail_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/zone/ZoneDetailActivity")
class ZoneDetailActivity : BaseActivity(), UMShareListener {

    @Inject
    lateinit var zoneViewModel: ZoneViewModel
    @Inject
    lateinit var courseViewModel: CourseViewModel

    @Autowired
    @JvmField
    var detailId: Int? = 0

    @Autowired
    @JvmField
    var commentType: Int? = 3

    /**
     * Defaults to zone until initView derives it from commentType. initData, the thumbs click and
     * the share callback all branch on it.
     */
    internal var currentCommentType: CommentType = CommentType.COMMENT_TYPE_ZONE

    internal var inputTextDialog: InputTextDialog? = null
    private lateinit var commentFragment: CommentFragment

    var haveInit = false

    /**
     * Reloads the detail after a successful user reset. It runs on the main thread and is only
     * delivered because enableEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetUserInfo(reSetUserInfo: ReSetUserInfo) {
        if (reSetUserInfo.isSuccess) {
            reGetData()
        }
    }

    override fun initDaggers() {
        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int = R.layout.zone_detail_activity

    override fun initView() {
        // A null commentType maps through 3, the field's own default.
        currentCommentType = (commentType ?: 3).getCommentType()
        toolbar.backClick {
            finish()
        }
        // The dialog is built only once, so a repeated initView keeps the existing instance.
        if (null == inputTextDialog) {
            inputTextDialog = InputTextDialog(this, object : InputTextSendClickListener {
                override fun sendClick(inputType: InputType, content: String) {
                    when (inputType) {
                        InputType.COMMENT -> {
                            // Comments are posted against detailId, or 0 when it is null. On
                            // success, HomeCommentUpdate(true) is broadcast.
                            courseViewModel.sendComment(
                                detailId ?: 0,
                                content,
                                (commentType ?: 1).getCommentType()
                            ) {
                                EventBus.getDefault().post(HomeCommentUpdate(true))
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
        // Does nothing until the detail has loaded.
        follow.clickWithTrigger {
            val zone = zoneViewModel.zoneDetail.value
            if (null != zone) {
                zoneViewModel.handleFollow(zone)
            }
        }
        thumbsTv.clickWithTrigger {
            val zone = zoneViewModel.zoneDetail.value
            if (null != zone) {
                // Comment types other than zone or challenge send no thumbs request, but the
                // animation below still plays.
                when {
                    currentCommentType == CommentType.COMMENT_TYPE_ZONE -> {
                        zoneViewModel.handleZoneThumbsUp(zone, ThumbsType.THUMBS_TYPE_ZONE)
                    }
                    currentCommentType == CommentType.COMMENT_TYPE_CHALLENGE -> {
                        zoneViewModel.handleZoneThumbsUp(zone, ThumbsType.THUMBS_TYPE_RANKING)
                    }
                }
            }
            thumbsTv.startClickAnim()
        }
        shareTv.clickWithTrigger {
            // This activity is passed as the share listener, so it receives onStart and the other
            // share callbacks.
            umShareInvite(this, this)
        }
        // Opens the shared dialog in comment mode. Its send callback routes COMMENT input to
        // sendComment.
        inputTip.click {
            inputTextDialog?.show()
            inputTextDialog?.setInputType(InputType.COMMENT)
        }

        // The fragment gets the same id and comment type as the detail request, and is hosted in
        // commentFl.
        commentFragment = CommentFragment.newInstance(detailId ?: 0, currentCommentType)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.commentFl, commentFragment)
            .commit()
    }

    /**
     * For example, commentType 3 maps to whatever getCommentType returns. Any type other than zone
     * or challenge loads nothing. A null detailId requests id 0.
     */
    override fun initData() {
        when {
            currentCommentType == CommentType.COMMENT_TYPE_ZONE -> {
                zoneViewModel.getZoneDetail(detailId ?: 0)
            }
            currentCommentType == CommentType.COMMENT_TYPE_CHALLENGE -> {
                zoneViewModel.getChallengeDetail(detailId ?: 0)
            }
        }
    }

    /**
     * Also triggered by resetUserInfo when a user reset succeeds.
     */
    override fun reGetData() {
        super.reGetData()
        initData()
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // The observers below only write into zoneDetail, so each of their changes reaches the
        // screen through this one observer.
        zoneViewModel.zoneDetail.observe(this, ZoneDetailObserver(this))
        courseViewModel.commentNum.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                val zone = zoneViewModel.zoneDetail.value
                if (null != zone) {
                    // Mutates the loaded object, then reassigns it so the LiveData notifies
                    // observers again. The update is dropped if the detail has not loaded.
                    zone.replyNum = integer
                    zoneViewModel.zoneDetail.value = zone
                }
            }
        })
        zoneViewModel.localZoneChange.observe(this, object : Observer<LocalZone> {
            override fun onChanged(zone: LocalZone?) {
                // A null value is stored as is, replacing the current detail.
                zoneViewModel.zoneDetail.value = zone
            }
        })
        zoneViewModel.followChange.observe(this, object : Observer<LocalZone> {
            override fun onChanged(zone: LocalZone?) {
                zoneViewModel.zoneDetail.value = zone
                // Other EventBus subscribers receive the followed zone tagged FOLLOW, then a
                // confirmation dialog appears.
                EventBus.getDefault().post(ZoneHandleUpdate(zone, HandleType.FOLLOW))
                LoadSucDialog(
                    this@ZoneDetailActivity,
                    resources.getString(R.string.follow_dialog_tip)
                ).show()
            }
        })
    }

    /**
     * The toolbar back click also ends here. Subscribers get the final detail tagged OTHERS, but
     * only if it has loaded.
     */
    override fun finish() {
        val zone = zoneViewModel.zoneDetail.value
        if (null != zone) {
            EventBus.getDefault().post(ZoneHandleUpdate(zone, HandleType.OTHERS))
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSYVideoManager video once this page is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun enableEventBus(): Boolean = true

    /**
     * A share is recorded only when checkCanShare passes and the detail has loaded. Both branches
     * call handleShare the same way, and other comment types record nothing.
     */
    override fun onStart(shareMedia: SHARE_MEDIA?) {
        if (checkCanShare(this, shareMedia)) {
            val zone = zoneViewModel.zoneDetail.value
            if (null != zone) {
                if (currentCommentType == CommentType.COMMENT_TYPE_ZONE) {
                    zoneViewModel.handleShare(zone)
                } else if (currentCommentType == CommentType.COMMENT_TYPE_CHALLENGE) {
                    zoneViewModel.handleShare(zone)
                }
            }
        }
    }

    /**
     * The remaining share callbacks take no action.
     */
    override fun onResult(shareMedia: SHARE_MEDIA?) {

    }

    override fun onCancel(shareMedia: SHARE_MEDIA?) {

    }

    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {

    }

}
