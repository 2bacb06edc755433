/*
 * Shows the detail screen for one way item chosen by the routed wayId. initData asks WayViewModel
 * to load it, and the wayDetailInfo observer then fills the title, author line, counters and
 * thumbs-up/collect icons on every emission. Only the first emission builds the media area (a
 * video player or a paged image deck) and the two-tab pager, guarded by haveInit. Sending
 * comments, the comment count and share counting go through CourseViewModel. A share that starts
 * raises shareNum on the current detail object and posts it back to wayDetailInfo, which runs the
 * observer again.
 */
package com.td.service_way.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.NormalNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.CommentType
import com.td.module_core.config.ShareType
import com.td.module_core.data.net.entities.WayDetailInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.addHttpPreUrlHead
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.getFormatDateNoHms
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.uMShare
import com.td.module_core.view.InputTextDialog
import com.td.module_core.view.InputTextSendClickListener
import com.td.module_core.view.InputType
import com.td.module_core.view.PPTView
import com.td.module_core.view.media.video.VideoView
import com.td.module_core.viewmodel.CourseViewModel
import com.td.module_core.viewmodel.WayViewModel
import com.td.service_base.ui.fragment.CommentFragment
import com.td.service_way.R
import com.td.service_way.di.component.DaggerVmComponent
import com.td.service_way.ui.fragment.WayDescFragment
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 功能描述：顿悟详情
 */
@Route(path = "/way/WayDetailActivity")
class WayDetailActivity : BaseActivity() ,UMShareListener{

    /**
     * Filled by initDaggers. It is lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException. Used for sending comments, the comment count and share
     * counting.
     */
    @Inject
    lateinit var courseViewModel: CourseViewModel

    @Inject
    lateinit var wayViewModel: WayViewModel

    @JvmField
    @Autowired
    var wayId: Int? = 0

    /**
     * The navigator adapter gets this same list object. The comment-count observer replaces
     * element 1 and then calls notifyDataSetChanged, so the order must stay description first and
     * comments second, matching initTap.
     */
    private var tabTitles = arrayListOf("项目详情","评论")

    private val fragments = ArrayList<Fragment>() //fragment s

    private var normalNavigatorAdapter: NormalNavigatorAdapter?=null //tap adapter

    /**
     * Filled only by the picture branch of initSource. While it is empty, the full-screen button
     * does nothing.
     */
    private var images = listOf<String>()//ppt images

    private var videoView: VideoView?=null //视频控件

    private var pptView: PPTView?=null //文档控件

    private var inputTextDialog: InputTextDialog?=null //评论输入框

    /**
     * The detail observer fires again after each update, such as the share re-post. This flag
     * keeps the player and the pager from being rebuilt, which would reload the video and replace
     * the fragments.
     */
    private var haveInit = false //是否初始化过fragment

    override fun initDaggers() {
        DaggerVmComponent
            .builder().vmModule(VmModule(this))
            .build().inject(this)
    }
    override fun getLayoutId() = R.layout.way_detail_activity

    override fun initView() {
        findViewById<ImageView>(R.id.backIv).click {
            finish()
        }

        // Created once per activity. The send handler acts only on InputType.COMMENT; any other
        // input type is ignored.
        if (inputTextDialog == null) {
            inputTextDialog =
                InputTextDialog(this, object : InputTextSendClickListener {
                    override fun sendClick(inputType: InputType, content: String) {
                        when (inputType) {
                            InputType.COMMENT -> { //评论
                                courseViewModel.sendComment(
                                    wayId ?: 0, content, CommentType.COMMENT_TYPE_WAY,
                                    NotifyWayCommentSent
                                )
                            }
                            else -> {
                            }
                        }
                    }
                })
        }

        // Opens the dialog and then puts it into comment mode, so a later send arrives as
        // InputType.COMMENT.
        findViewById<TextView>(R.id.inputTip).click {//input tip
            inputTextDialog?.show()
            inputTextDialog?.setInputType(InputType.COMMENT)
        }

        findViewById<ImageView>(R.id.collectionIv).clickWithTrigger(block = ToggleWayCollect(this))  //收藏
        findViewById<ImageView>(R.id.thumbsIv).clickWithTrigger(block = ToggleWayThumbsUp(this)) //点赞
        // Shares the detail that is currently loaded; before the first load the value is null and
        // the click does nothing. The params map carries descId as "proid", or "0" when it is
        // null. The activity implements UMShareListener, and its onStart below is where a share is
        // counted.
        findViewById<ImageView>(R.id.share2Iv).clickWithTrigger {
            wayViewModel.wayDetailInfo.value?.apply {
                val info = this
                val params =
                    HashMap<String, String>()
                params["proid"] = (info.descId ?: 0).toString()
                uMShare(
                    "http://www.demo-host.example/share/proDetails.html",
                    descTitle ?: "",
                    resIntroduce ?: "",
                    coverPic ?: "",
                    params,
                    this@WayDetailActivity,
                    this@WayDetailActivity
                )
            }
        }

        // putStringArrayListExtra needs an ArrayList, so the list is copied into one. The current
        // page is sent along, and onActivityResult restores the page that comes back, matched by
        // TO_FULL_PPT_REQUEST_CODE.
        findViewById<ImageView>(R.id.fullIv).click() { //进入全屏ppt控制器
            if (images.isNotEmpty()) {
                val intent = Intent()
                intent.setClass(this, PPTActivity::class.java)
                val imgs = ArrayList<String>()
                imgs.addAll(images)
                intent.putStringArrayListExtra("images", imgs)
                intent.putExtra("position",pptView?.getCurrentPosition()?:0)
                startActivityForResult(intent, TO_FULL_PPT_REQUEST_CODE)
            }
        }
    }

    override fun initData() {
        // Only starts the load; the result arrives through the wayDetailInfo observer in
        // observeData.
        wayViewModel.getWayDetail(wayId ?: 0)
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()

        wayViewModel.wayDetailInfo.observe(this, Observer { it ->

            //未通过审核时隐藏评论输入
            if (it.isPass != 2) {
                findViewById<ConstraintLayout>(R.id.inputControl).visibility = View.GONE
            }

            findViewById<TextView>(R.id.titleTv).text = it.descTitle

            //head img
            loadImage(
                this,
                it.avatar,
                findViewById<CircleImageView>(R.id.headImage),
                RequestOption.HEAD_IMG
            )
            findViewById<CircleImageView>(R.id.headImage).clickWithTrigger(block = OpenWayAuthorHomePage(it))

            // Missing parts become empty strings. A null nickName with a valid date gives " · "
            // followed by the date.
            findViewById<TextView>(R.id.secondTitle).text =
                "${it.nickName ?: ""} · ${getFormatDateNoHms(it.createTime ?: "")}"

            //收藏数量
            findViewById<TextView>(R.id.collectionNumTv).text = it.collectNum.formatIntWithW()
            //点赞数量
            findViewById<TextView>(R.id.thumbsNumTv).text = it.upNum.formatIntWithW()
            //分享数量
            findViewById<TextView>(R.id.share2NumTv).text = it.shareNum.formatIntWithW()

            //当前用户是否点过赞
            if (it.up == true) {
                findViewById<ImageView>(R.id.thumbsIv).setImageResource(R.drawable.icon_thumbs2_yes)
                findViewById<TextView>(R.id.thumbsNumTv).setTextColor(
                    ActivityCompat.getColor(this, R.color.textColorPrimary)
                )
            } else {
                findViewById<ImageView>(R.id.thumbsIv).setImageResource(R.drawable.icon_thumbs2_no)
                findViewById<TextView>(R.id.thumbsNumTv).setTextColor(
                    ActivityCompat.getColor(this, R.color.courseHandleNumColor)
                )
            }

            //当前用户是否收藏过
            if (it.collect == true) {
                findViewById<ImageView>(R.id.collectionIv).setImageResource(R.drawable.icon_collection_yes)
                findViewById<TextView>(R.id.collectionNumTv).setTextColor(
                    ActivityCompat.getColor(this, R.color.textColorPrimary)
                )
            } else {
                findViewById<ImageView>(R.id.collectionIv).setImageResource(R.drawable.icon_collection_no)
                findViewById<TextView>(R.id.collectionNumTv).setTextColor(
                    ActivityCompat.getColor(this, R.color.courseHandleNumColor)
                )
            }

            // Runs only for the first emission, so later count updates do not touch the media or
            // the tabs.
            if(!haveInit){
                haveInit = true
                //资源 视频或PPT
                initSource(it)
                //init view pager
                initTap(it)
            }
        })

        courseViewModel.commentNum.observe(this, Observer { //评论数量
            // If this fires before initTap, normalNavigatorAdapter is still null and the notify is
            // skipped. The title is still stored, so initTap shows it later. For example, a count
            // of 3 turns element 1 into "评论(" + 3.formatIntWithW() + ")".
            tabTitles[1] = "评论(${it.formatIntWithW()})"
            normalNavigatorAdapter?.notifyDataSetChanged()
        })
    }

    /**
     * 初始化资源
     */
    private fun initSource(detail: WayDetailInfo) {
        // Pictures win over video: the video branch runs only when picUrl is empty. When both are
        // empty, neither branch runs, and contentFrame keeps its layout visibility.
        when {
            detail.picUrl.isNullOrEmpty() && !detail.videoUrl.isNullOrEmpty() -> { //仅插入视频
                findViewById<FrameLayout>(R.id.contentFrame).visibility = View.VISIBLE
                // The full-screen button belongs to the image deck only, so it is hidden for
                // video.
                findViewById<ImageView>(R.id.fullIv).visibility = View.GONE
                videoView = VideoView(this)
                videoView!!.setAutoFullWithSize(true)
                videoView!!.setReleaseWhenLossAudio(false)
                videoView!!.setShowFullAnimation(false)
                // The player's own full-screen button opens window full screen. onBackPressed and
                // GSYVideoManager bring it back.
                videoView!!.getFullscreenButton().click() {
                    videoView!!.startWindowFullscreen(
                        this,
                        false, true
                    )
                }
                videoView!!.setDataUrl(
                    detail.videoUrl.addHttpPreUrlHead()
                )
                videoView!!.loadCoverImage(detail.coverPic ?: "")

                // Clears the frame first, so the frame only ever holds the view added here.
                findViewById<FrameLayout>(R.id.contentFrame).removeAllViews()
                findViewById<FrameLayout>(R.id.contentFrame).addView(videoView)
            }
            !detail.picUrl.isNullOrEmpty() -> { //ppt;
                findViewById<FrameLayout>(R.id.contentFrame).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.fullIv).visibility = View.VISIBLE
                // Splitting "a.jpg,b.jpg" gives two pages. split always returns at least one
                // element, and a trailing comma adds an empty last entry.
                images = (detail.picUrl ?: "").split(",")
                if (images.isNotEmpty()) {
                    pptView = PPTView(this)
                    pptView!!.setNewData(images)

                    findViewById<FrameLayout>(R.id.contentFrame).removeAllViews()
                    findViewById<FrameLayout>(R.id.contentFrame).addView(pptView)
                }

            }
        }
    }

    private fun initTap(detail: WayDetailInfo) {
        // Cleared before refilling, so the pager gets exactly two fragments in the same order as
        // tabTitles.
        fragments.clear()
        fragments.add(
            WayDescFragment.newInstance(
                detail.introducePicUrl ?: "",
                detail.resIntroduce ?: ""
            )
        )
        fragments.add(
            CommentFragment.newInstance(
                wayId ?: 0,
                CommentType.COMMENT_TYPE_WAY
            )
        )
        //绑定viewpager
        findViewById<ViewPager>(R.id.detailVp).adapter =
            CommonFPAdapter(fragments, supportFragmentManager)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.8f
        // Adjust mode spreads the tabs across the navigator's width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        normalNavigatorAdapter =
            object : NormalNavigatorAdapter(tabTitles, findViewById(R.id.detailVp)) {
                // Reuses the parent indicator and only changes its width and offset. The cast
                // throws ClassCastException if the parent returns a different indicator type.
                override fun getIndicator(context: Context): IPagerIndicator {
                    val linePagerIndicator =
                        super.getIndicator(context) as LinePagerIndicator
                    linePagerIndicator.lineWidth =
                        context.resources.getDimension(R.dimen.dp_22)
                    linePagerIndicator.yOffset = 0F
                    return linePagerIndicator
                }
            }
        commonNavigator.adapter = normalNavigatorAdapter
        findViewById<MagicIndicator>(R.id.indicator).navigator = commonNavigator
        // Links the indicator to the pager so swipes move the tab highlight and tab taps change
        // the page.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.indicator),
            findViewById<ViewPager>(R.id.detailVp)
        )
    }

    /**
     * While a video is in window full screen, back only leaves full screen; a second back closes
     * the activity.
     */
    override fun onBackPressed() {
        //先返回正常状态
        if (true == GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this)
        } else
            super.onBackPressed()
    }

    /**
     * Releases every player held by GSYVideoManager, including the one added in initSource.
     */
    override fun onDestroy() {
        super.onDestroy()
        //释放所有
        GSYVideoManager.releaseAllVideos()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share results are handed to UMShareAPI first; the same callback then checks for the
        // image viewer's result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if(requestCode == TO_FULL_PPT_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null){
            // Shows the page the full-screen viewer was on when it returned with RESULT_OK.
            pptView?.setCurrentPosition(data.getIntExtra("position",0))
        }
    }

    /**
     * Request code for the full-screen image viewer, started from the fullIv click.
     */
    private val TO_FULL_PPT_REQUEST_CODE = 1

    /**
     * The share is counted when it starts, if checkCanShare passes. After handleShare succeeds,
     * the current object's shareNum goes up by one (4 becomes 5) and the same object is posted
     * back. That runs the observer again, which updates the share count text, while haveInit keeps
     * the media and tabs unchanged.
     */
    override fun onStart(p0: SHARE_MEDIA?) {
        if(checkCanShare(this, p0)){
            courseViewModel.handleShare(wayId ?: 0,ShareType.SHARE_TYPE_WAY) {
                val new = wayViewModel.wayDetailInfo.value
                new?.let {
                    it.apply {
                        shareNum = shareNum + 1
                        //数据更新
                        wayViewModel.wayDetailInfo.value = it
                    }
                }
            }
        }
    }

    /**
     * Cancel, error and result take no action; the count was already raised in onStart.
     */
    override fun onCancel(p0: SHARE_MEDIA?) {

    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

    }

    override fun onResult(p0: SHARE_MEDIA?) {

    }
}
