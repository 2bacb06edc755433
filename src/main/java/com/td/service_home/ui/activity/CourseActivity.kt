/*
 * Shows the detail screen of one course, reached by route with courseId, crowdId and activityId.
 * It asks CourseViewModel for the course, then reacts to several LiveData streams to build the
 * tabs, the player, the thumbs/collect/share bar and the bottom purchase controls. The bottom
 * labels act as state: the click handlers read the current text of buyTv, buyTipTv and signUpTv to
 * decide whether to play, reward, buy, start a group or share. Crowdfunding and group-buy
 * countdowns run as one-second RxJava intervals that are cleared together. Every purchase goes out
 * through toBuyCourseForResult with one request code, and a successful result or a BuyCourseStatus
 * event releases the player and fetches the course again.
 */
package com.td.service_home.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.adapter.ChangeableFPAdapter
import com.td.module_core.adapter.NormalNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.BuyCourseStatus
import com.td.module_core.config.CommentType
import com.td.module_core.config.RewardType
import com.td.module_core.data.net.entities.CourseDetail
import com.td.module_core.data.net.entities.CourseSrcInfo
import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.startClickAnim
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.uMShare
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.toBuyCourseForResult
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.isAfter
import com.td.module_core.utils.parseStringToDate
import com.td.module_core.utils.getCountdown
import com.td.module_core.utils.setEnableMarquess
import com.td.module_core.utils.setGone
import com.td.module_core.view.InputTextDialog
import com.td.module_core.view.InputTextSendClickListener
import com.td.module_core.view.InputType
import com.td.module_core.view.media.PlayStatusChange
import com.td.module_core.view.media.audio.PlayingAudioData
import com.td.module_core.viewmodel.CourseViewModel
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_base.ui.fragment.CommentFragment
import com.td.service_home.R
import com.td.service_home.di.component.DaggerVmComponent
import com.td.service_home.entity.CoursePrice
import com.td.service_home.entity.IntegralUpdate
import com.td.service_home.entity.convert.courseToMediaConvert
import com.td.service_home.ui.fragment.ChallengeFragment
import com.td.service_home.ui.fragment.CourseDescFragment
import com.td.service_home.ui.fragment.IntegralFragment
import com.td.service_home.ui.fragment.RecGroupFragment
import com.td.service_home.ui.view.BuyCourseDialog
import com.td.service_home.ui.view.CrowdMsgDialog
import com.td.service_home.ui.view.RewardDialog
import com.td.service_home.utils.attachBottomControlListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.home_course_activity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/course/CourseActivity")
class CourseActivity : BaseActivity(), UMShareListener, PlayStatusChange {
    /**
     * Call sites send a null id as 0 through `courseId ?: 0`. initData and reGetData skip the
     * detail request only when the id is null.
     */
    @Autowired(name = "courseId")
    @JvmField
    var courseId: Int? = 0//课程ID
    @Autowired(name = "crowdId")
    @JvmField
    var crowdId: Int? = 0//众筹活动ID
    /**
     * Any value above 0 makes isActivityCourse true. That changes the tab layout and the
     * bottom-control branch, and it adds activityId to the share extras and to the buy call from
     * buyTv.
     */
    @Autowired(name = "activityId")
    @JvmField
    var activityId: Int? = 0//活动ID

    /**
     * Reset to false before every detail request and set to true at the end of initTabControl.
     * Only the first courseDetail emission after a fetch rebuilds the fragments and the navigator.
     */
    private var haveInitTabControl = false//是否已经初始化TabView

    @Inject
    lateinit var courseViewModel: CourseViewModel
    @Inject
    lateinit var financeViewModel: FinanceViewModel
    @Inject
    lateinit var mineViewModel: MineViewModel
    /**
     * Created once in initView. The dialog's callback value is passed as the fourth argument of
     * toBuyCourseForResult.
     */
    private var buyCourseDialog: BuyCourseDialog? = null
    private var rewardDialog: RewardDialog? = null

    /**
     * Must stay in the same order as fragments, with the comment title last, because the
     * commentNum observer overwrites the last entry.
     */
    private var tabTitles: ArrayList<String> = arrayListOf("课程简介", "评论")
    private val fragments: ArrayList<Fragment> = arrayListOf()
    private lateinit var courseDescFragment: CourseDescFragment
    private lateinit var challengeFragment: ChallengeFragment
    private lateinit var integralFragment: IntegralFragment
    private lateinit var commentFragment: CommentFragment
    private var commonFPAdapter: ChangeableFPAdapter? = null
    private var normalNavigatorAdapter: NormalNavigatorAdapter? = null

    private var inputTextDialog: InputTextDialog? = null

    //购买课程弹窗中的价格和人数数据集合
    private var priceList: ArrayList<CoursePrice> = arrayListOf()

    /**
     * One request code for every purchase started here. onActivityResult fetches again only for
     * this code with RESULT_OK.
     */
    private val BUY_COURSE_REQUEST_CODE = 100

    /**
     * clearDisposable disposes both timers together, so starting either countdown also stops the
     * other one.
     */
    private var crowDisposable: Disposable? = null//众筹倒计时定时器
    private var groupDisposable: Disposable? = null//拼团倒计时定时器

    private val mUserInfo = UserSingleInfo

    //播放状态提示数组
    private val playTipArray = arrayOf("暂停", "播放")
    private var isCanPlayStatus = false//缓存当前是否可以播放的状态

    /**
     * Runs on the main thread through EventBus, which is enabled by enableEventBus returning true.
     * It follows the same path as a successful onActivityResult: release the player, reset the
     * shared PlayingAudioData, then fetch again so the paid state updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleBuyResult(buyCourseStatus: BuyCourseStatus) {
        if (buyCourseStatus.isSuccess) {
            // The player is released before the fetch so the old sources stop before
            // courseSrcInfoList emits again and initPlayerView binds the new list.
            playerView.release()
            PlayingAudioData.reset()
            reGetData()
        }
    }

    /**
     * The lateinit view-model fields stay unset until this injection runs, and reading them
     * earlier throws.
     */
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId() = R.layout.home_course_activity

    /**
     * Only wires the dialogs and the click listeners here; every value they act on is read at
     * click time from the view models.
     */
    override fun initView() {
        disableVoiceControl()
        backIv.click { finish() }

        //设置顶部标题滚动
        courseTitle.setEnableMarquess()

        // Only the COMMENT input type sends a request, with the current courseId; any other input
        // type does nothing.
        inputTextDialog = InputTextDialog(this, object : InputTextSendClickListener {
            override fun sendClick(inputType: InputType, content: String) {
                when (inputType) {
                    InputType.COMMENT -> {
                        courseViewModel.sendComment(
                            courseId ?: 0,
                            content,
                            success = NotifyCourseCommentSent
                        )
                    }
                    else -> {}
                }
            }
        })
        buyCourseDialog = BuyCourseDialog(this) {
            toBuyCourseForResult(
                this,
                BUY_COURSE_REQUEST_CODE,
                courseId ?: 0,
                it
            )
        }
        // Sends the thumbs toggle and plays the animation at once. The icon and the count change
        // only when handleDetail emits.
        thumbsIv.clickWithTrigger {
            courseViewModel.handleCourseThumbsUp(courseId ?: 0)
            thumbsIv.startClickAnim()
        }
        // The bottom collect icon forwards to collectionIv, so both icons go through the same
        // collect request.
        collectIv.clickWithTrigger {
            collectionIv.performClick()
        }
        collectionIv.clickWithTrigger(time = 300) {
            courseViewModel.handleCollect(courseId ?: 0)
            collectionIv.startClickAnim()
        }
        shareIv.clickWithTrigger {
            shareCourse(courseViewModel.courseDetail.value)
        }
        // Forwards to shareIv, so both share icons use shareCourse with the current detail.
        share2Iv.clickWithTrigger {
            shareIv.performClick()
        }
        // The dialog is shown first and then put in comment mode, so sendClick receives
        // InputType.COMMENT.
        inputTip.click {
            inputTextDialog?.show()
            inputTextDialog?.setInputType(InputType.COMMENT)
        }
        // Does nothing until about365Info has a value, and that value is only requested for
        // columnType 4. The purchase carries the 365 price and is365 = true, with no course id.
        buy365Tv.click {
            mineViewModel.about365Info.value?.let { info ->
                toBuyCourseForResult(
                    this,
                    BUY_COURSE_REQUEST_CODE,
                    price = info.price,
                    is365 = true
                )
            }
        }
    }

    /**
     * @param haveChallenge 是否存在挑战
     * @param haveCrow      是否存在众筹
     * */
    private fun initTabControl(haveCrow: Boolean = false, haveChallenge: Boolean = false, fundId: Int?) {
        // Rebuilds the pages in place. On the first build this list is handed to
        // ChangeableFPAdapter; on later builds the adapter is only notified of the change.
        fragments.clear()
        courseDescFragment = CourseDescFragment.newInstance(courseId ?: 0)
        commentFragment =
            CommentFragment.newInstance(courseId ?: 0, CommentType.COMMENT_TYPE_COURSE)
        fragments.add(courseDescFragment)
        // The count of bottom views for attachBottomControlListener. It becomes 3 only when the
        // integral tab is added; a challenge tab keeps it at 2.
        var bottomControlSize = 2
        // Crowd takes priority over challenge. A non-activity crowd course gives [description,
        // integral, comment]. A paid columnType 3 course with no crowd gives [description,
        // challenge, comment]. Any other case gives [description, comment].
        if (haveCrow && !isActivityCourse()) {
            integralFragment = IntegralFragment.newInstance(fundId ?: 0)
            fragments.add(integralFragment)
            bottomControlSize = 3
        } else {
            if (haveChallenge) {
                challengeFragment = ChallengeFragment.newInstance(courseId ?: 0)
                fragments.add(challengeFragment)
            }
        }
        fragments.add(commentFragment)
        if (commonFPAdapter == null) {
            commonFPAdapter = ChangeableFPAdapter(fragments, supportFragmentManager)
            // Set only when the adapter is first created. For example, 3 pages give a limit of 2,
            // so every page stays alive.
            viewPager.offscreenPageLimit = fragments.size - 1
            viewPager.adapter = commonFPAdapter
        } else {
            commonFPAdapter?.notifyDataSetChanged()
        }
        //初始化TabLayout数据
        tabTitles.clear()
        // Inserting at index 1 puts the middle tab title between the description and comment
        // titles, in the same order as fragments.
        tabTitles.add("课程简介")
        tabTitles.add("评论")
        if (haveCrow && !isActivityCourse()) {
            tabTitles.add(1, "积分排行榜")
        } else {
            if (haveChallenge && !haveCrow) {
                tabTitles.add(1, "挑战排行榜")
            }
        }
        // A new navigator is created on every rebuild, so it is always bound to the current
        // tabTitles list.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.isAdjustMode = true
        normalNavigatorAdapter = NormalNavigatorAdapter(tabTitles, viewPager)
        commonNavigator.adapter = normalNavigatorAdapter
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
        viewPager.currentItem = 0

        // The views passed to attachBottomControlListener. integralControl sits between leftParent
        // and inputControl only when the integral tab exists, so the number of views matches the
        // number of pages.
        val changeViews = arrayListOf<View>()
        when (bottomControlSize) {
            2 -> {
                changeViews.add(leftParent)
                changeViews.add(inputControl)
            }
            3 -> {
                changeViews.add(leftParent)
                changeViews.add(integralControl)
                changeViews.add(inputControl)
            }
        }
        viewPager.attachBottomControlListener(changeViews)
        haveInitTabControl = true
    }

    /**
     * Shares the course page. The text defaults to the course profile; a fundId adds a "fundid"
     * extra and switches to the crowdfunding invitation. For example, courseId 12, activityId 0
     * and fundId 5 give the extras {coursesid: "12", fundid: "5"}.
     */
    private fun shareCourse(courseDetail: CourseDetail?) {
        val extras = hashMapOf("coursesid" to (courseId ?: 0).toString())
        // A null or 0 activityId is left out of the extras.
        if (null != activityId && activityId != 0) {
            extras["activityId"] = activityId.toString()
        }
        var content = courseDetail?.profile ?: ""
        if (null != courseDetail) {
            val fundId = courseDetail.fundId
            if (null != fundId) {
                extras["fundid"] = fundId.toString()
                content = "课程正在发起众筹哦，快来一起参与吧！赢取万元大奖！"
            }
        }
        // This activity is the share listener, so onStart below records the share.
        uMShare(
            "http://www.course-share.example/page/videoDetails.html",
            courseDetail?.name ?: "",
            content,
            courseDetail?.picUrl ?: "",
            extras,
            this,
            this
        )
    }

    /**
     * Always uses the crowd-participation text, even when fundId is null; in that case only
     * "coursesid" is sent.
     */
    private fun shareCrowd(courseDetail: CourseDetail?) {
        val extras = hashMapOf("coursesid" to (courseId ?: 0).toString())
        if (null != courseDetail) {
            val fundId = courseDetail.fundId
            if (null != fundId) {
                extras["fundid"] = fundId.toString()
            }
        }
        uMShare(
            "http://www.course-share.example/page/videoDetails.html",
            courseDetail?.name ?: "",
            "我正在参与本课程众筹活动，快来一起参与吧！赢取万元大奖！",
            courseDetail?.picUrl ?: "",
            extras,
            this,
            this
        )
    }

    /**
     * Keyed only by groupId and sent to a separate group page; a missing groupId is sent as "0".
     */
    private fun shareGroup(courseDetail: CourseDetail?) {
        val extras = hashMapOf("groupId" to (courseDetail?.groupId ?: 0).toString())
        uMShare(
            "http://www.course-share.example/page/assembleDetail.html",
            courseDetail?.name ?: "",
            "我正在“乐学”参与本课程拼团，快来一起学习吧~",
            courseDetail?.picUrl ?: "",
            extras,
            this,
            this
        )
    }

    /**
     * The reward list is fetched only here and not in reGetData, so later refetches reuse the
     * reward options from the first load.
     */
    override fun initData() {
        financeViewModel.getRewardList()
        courseId?.let {
            haveInitTabControl = false
            courseViewModel.getCourseDetail(it, crowdId, activityId)
        }
    }

    /**
     * Replaces all three ids from the new intent. A missing crowdId or activityId becomes 0, which
     * also turns isActivityCourse false, before fetching again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            courseId = it.getIntExtra("courseId", 0)
            crowdId = it.getIntExtra("crowdId", 0)
            activityId = it.getIntExtra("activityId", 0)
            reGetData()
        }
    }

    /**
     * Same request as initData minus the reward list. Clearing the flag lets the next courseDetail
     * emission rebuild the tabs for the new data.
     */
    override fun reGetData() {
        super.reGetData()
        courseId?.let {
            haveInitTabControl = false
            courseViewModel.getCourseDetail(it, crowdId, activityId)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // Picks the tab layout. The crowd tab is used in two cases. The first is a non-activity
        // course with isCrowd 2 and a non-empty startDate whose parsed date fails isAfter(). The
        // second is an activity course with isCrowd 2, runningState 1, isApart 2 and an endDate
        // that passes isAfter().
        courseViewModel.courseDetail.observe(this, Observer {
            if (it.columnType == 4) {
                mineViewModel.get365Info()
            }
            // isCollect must be non-null here, because `!!` throws on null.
            changeCollect(it.isCollect!!)
            courseTitle.text = it.name ?: ""
            it.run {
                if ((isCrowd == 2 && !startDate.isNullOrEmpty() &&
                            !(startDate ?: "").parseStringToDate().isAfter() && !isActivityCourse())
                    || (isActivityCourse() &&
                            isCrowd == 2 &&
                            runningState == 1 &&
                            (endDate ?: "").parseStringToDate().isAfter() &&
                            isApart == 2)
                ) {
                    if (!haveInitTabControl) {
                        initTabControl(
                            haveCrow = true,
                            fundId = it.fundId
                        )
                    }
                } else {
                    // The challenge tab needs isFree other than 1, columnType 3 and a non-activity
                    // course.
                    if (!haveInitTabControl) {
                        initTabControl(
                            haveCrow = false,
                            haveChallenge = isFree != 1 && columnType == 3 && !isActivityCourse(),
                            fundId = it.fundId
                        )
                    }
                }
            }
        })
        // The 365 frame and its label come from about365Info; the label is the formatted price
        // followed by the buy-all text.
        mineViewModel.about365Info.observe(this, Observer {
            frame365.setGone(it.type365 == false)
            buy365Tv.text = "${formatNumberNotFloat(it.price ?: 0.0)}购买专栏所有课程"
        })
        // The player is built only when courseDetail already has a value, because it takes picUrl
        // and isPay from it.
        courseViewModel.courseSrcInfoList.observe(this, Observer { list ->
            courseViewModel.courseDetail.value?.let {
                initPlayerView(list, it.picUrl, it.isPay)
            }
        })
        // Emits after thumbs, collect or share, and refreshes the counts and both collect icons.
        courseViewModel.handleDetail.observe(this, Observer {
            initHandleView(it)
            changeCollect(it.isCollect!!)
        })
        courseViewModel.bottomDetail.observe(this, Observer { initBottomControl(it) })
        // Writes into the last title, which every layout from initTabControl and the initial list
        // keep as the comment tab.
        courseViewModel.commentNum.observe(this, Observer {
            tabTitles[tabTitles.size - 1] = "评论(${formatIntWithW(it)})"
            normalNavigatorAdapter?.notifyDataSetChanged()
        })
        // A userNum that is non-null and not 0 shows the user's rank, nickname, avatar and points.
        // The avatar border is colored for ranks 1, 2 and 3 and uses one color for all others.
        // Otherwise the group is made INVISIBLE, which keeps its space, and the not-joined tip is
        // shown.
        courseViewModel.integralRankInfo.observe(this, Observer {
            if (null != it.userNum && it.userNum != 0) {
                userInfoGroup.visibility = View.VISIBLE
                crowRankingTip.visibility = View.GONE
                myRanking.text = (it.userNum ?: 0).toString()
                mineUserName.text = mUserInfo.getNickName() ?: ""
                mineHeadImg.setBorderColor(
                    when (it.userNum) {
                        1 -> ContextCompat.getColor(this, R.color.rankingFirstColor)
                        2 -> ContextCompat.getColor(this, R.color.rankingSecondColor)
                        3 -> ContextCompat.getColor(this, R.color.rankingThirdColor)
                        else -> ContextCompat.getColor(this, R.color.rankingOtherColor)
                    }
                )
                loadImage(this, mUserInfo.getAvatar() ?: "", mineHeadImg, RequestOption.HEAD_IMG)
                mineIntegral.text = (it.userPoint ?: 0).toString()
            } else {
                userInfoGroup.visibility = View.INVISIBLE
                crowRankingTip.visibility = View.VISIBLE
                crowRankingTip.text = "您尚未参与该众筹活动"
            }
        })
        // Each emission opens a new dialog; the request is made by handleCrowdCourse when the
        // course has a fundId.
        courseViewModel.crowMsgInfo.observe(this, Observer {
            CrowdMsgDialog(this, it).show()
        })
        useLoading(courseViewModel)
    }

    /**
     * A value of 1 selects icon_collection_no and any other value selects icon_collection_yes, on
     * collectIv. initHandleView sets collectionIv separately and treats 2 as yes.
     */
    private fun changeCollect(isCollect: Int) {
        if (isCollect == 1) {
            collectIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_collection_no
                )
            )
        } else {
            collectIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_collection_yes
                )
            )
        }
    }

    /**
     * Releases every GSY video first, then binds the control view and loads the converted sources.
     * It tags them with courseId and registers this activity for statusChange.
     */
    private fun initPlayerView(
        videoList: List<CourseSrcInfo>,
        picUrl: String?,
        buy: Int?
    ) {
        GSYVideoManager.releaseAllVideos()
        playerView.bindControlView(playerControlView)
        val list = courseToMediaConvert(videoList, picUrl, buy)
        playerControlView.setPlayTag(courseId)
        playerControlView.setData(list)
        playerControlView.setPlayStatusChange(this)

    }

    /**
     * Binds the control view to playerView again when the activity comes back from a stopped
     * state.
     */
    override fun onRestart() {
        super.onRestart()
        playerView.bindControlView(playerControlView)

    }

    /**
     * Sets the bottom bar from a decision tree. When isFree is 1, an activity course shows play if
     * paid, else a group or an activity-price buy. A crowd course shows the crowd controls, and
     * any other course shows play if paid, else a group or a plain buy. Otherwise columnType 3
     * shows challenge and reward, columnType 0 shows reward, and everything else shows play.
     */
    @SuppressLint("SetTextI18n")
    private fun initBottomControl(courseDetail: CourseDetail) {
        // Rebuilt on every call from the latest detail: the two-person price is flagged true and
        // the three-person price is not. The group dialog reads this list when it opens.
        priceList.clear()
        priceList.add(
            CoursePrice(
                courseDetail.twoGroupPrice,
                2,
                true
            )
        )
        priceList.add(
            CoursePrice(
                courseDetail.threeGroupPrice,
                3
            )
        )

        // Clears state left by a previous call: the countdown text, any group fragment views in
        // groupParent and the play flag.
        buyMsgTv.visibility = View.GONE
        groupParent.removeAllViews()
        isCanPlayStatus = false
        when {
            courseDetail.isFree == 1 -> {
                if (isActivityCourse()) {//活动课程处理
                    if (courseDetail.isPay == 1) {
                        shopControl.visibility = View.VISIBLE
                        crowdControl.visibility = View.GONE
                        buyTipTv.text = "已购买"
                        buyTv.text = "播放"
                        isCanPlayStatus = true
                    } else {
                        if (courseDetail.twoGroupPrice != null &&
                            courseDetail.threeGroupPrice != null &&
                            courseDetail.isGroup == 1 &&
                            (courseDetail.endTime ?: "").parseStringToDate().isAfter()
                        ) {//处理拼团课程
                            handleGroupCourse(courseDetail)
                        } else {
                            shopControl.visibility = View.VISIBLE
                            crowdControl.visibility = View.GONE
                            buyTipTv.text = "免费试听"
                            buyTv.text = "${formatNumberNotFloat(courseDetail.activityPrice ?: 0.0)}购买"
                        }
                    }
                } else if (courseDetail.isCrowd == 2) {//处理众筹课程
                    handleCrowdCourse(courseDetail)
                } else {//处理普通课程
                    if (courseDetail.isPay == 1) {
                        shopControl.visibility = View.VISIBLE
                        crowdControl.visibility = View.GONE
                        if (courseDetail.type365 == true) {
                            buyTipTv.text = "365专享"
                        } else {
                            buyTipTv.text = "已购买"
                        }
                        buyTv.text = "播放"
                        isCanPlayStatus = true
                    } else {
                        if (courseDetail.twoGroupPrice != null &&
                            courseDetail.threeGroupPrice != null
                        ) {//处理拼团课程
                            handleGroupCourse(courseDetail)
                        } else {
                            shopControl.visibility = View.VISIBLE
                            crowdControl.visibility = View.GONE
                            buyTipTv.text = "免费试听"
                            buyTv.text = "购买"
                        }
                    }
                }
            }
            courseDetail.columnType == 3 -> {//课程为挑战
                shopControl.visibility = View.VISIBLE
                crowdControl.visibility = View.GONE
                buyTipTv.text = "发起挑战"
                buyTv.text = "赞赏"
            }
            courseDetail.columnType == 0 -> {
                shopControl.visibility = View.VISIBLE
                crowdControl.visibility = View.GONE
                buyTipTv.text = "免费课程"
                buyTv.text = "赞赏"
            }
            else -> {//免费课程
                shopControl.visibility = View.VISIBLE
                crowdControl.visibility = View.GONE
                buyTipTv.text = "免费课程"
                buyTv.text = "播放"
                isCanPlayStatus = true
            }
        }

        //报名，去分享功能
        signUpTv.clickWithTrigger {
            // The listeners are set again on every call and capture the current courseDetail. They
            // branch on the visible text, so the labels set above must match these strings
            // exactly.
            when (signUpTv.text.toString()) {
                "已报名，去分享" -> {
                    shareCrowd(courseDetail)
                }
                else -> {
                    // handleCrowdCourse builds this label as the formatted entry fee plus "米粒报名".
                    // Matching it starts a purchase carrying the course's fundId, or 0 when it has
                    // none.
                    if (signUpTv.text.contains("米粒报名")) {
                        toBuyCourseForResult(
                            this,
                            BUY_COURSE_REQUEST_CODE,
                            courseId ?: 0,
                            fundId = courseDetail.fundId ?: 0
                        )
                    }
                }
            }
        }
        //挑战和免费试听功能
        buyTipTv.clickWithTrigger {
            // "发起挑战" opens SendChallengeActivity with the courseId, and "免费试听" starts the free
            // preview in the player control.
            when (buyTipTv.text.toString()) {
                "发起挑战" -> {//开启录制挑战
                    startActivity(Intent().apply {
                        setClass(this@CourseActivity, SendChallengeActivity::class.java)
                        putExtra("courseId", courseId)
                    })
                }
                "免费试听" -> {//免费试听功能
                    playerControlView?.freeAudition()
                }
                else -> {
                    // handleGroupCourse sets "单独购买" when no group is active; it buys the course
                    // alone with 1 as the fourth argument.
                    if (buyTipTv.text.contains("单独购买")) {
                        toBuyCourseForResult(
                            this,
                            BUY_COURSE_REQUEST_CODE,
                            courseId ?: 0,
                            1
                        )
                    }
                }
            }
        }
        //播放，购买，发起拼团，赞赏功能
        buyTv.click {
            // "播放" and "暂停" both toggle the player, and statusChange keeps this label in step with
            // playback.
            when (buyTv.text.toString()) {
                "播放", "暂停" -> {
                    playerControlView.startClick()
                }
                "赞赏" -> {//处理打赏功能
                    handleReward()
                }
                else -> {
                    // Any label containing "购买", for example "购买" or an activity price followed by
                    // "购买", starts a purchase with activityId. The two group labels don't contain
                    // it, so they fall through to the inner when.
                    if (buyTv.text.contains("购买")) {
                        toBuyCourseForResult(
                            this,
                            BUY_COURSE_REQUEST_CODE,
                            courseId ?: 0,
                            1,
                            activityId = activityId ?: 0
                        )
                    } else {
                        when (buyTv.text.toString()) {
                            "已拼单，去分享" -> {
                                shareGroup(courseDetail)
                            }
                            "发起拼团" -> {
                                // The dialog is shown, then filled with the priceList built at the
                                // start of initBottomControl.
                                buyCourseDialog?.show()
                                buyCourseDialog?.setNewData(priceList)
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleCrowdCourse(courseDetail: CourseDetail) {
        // Requests the crowd message for the dialog, switches to the crowd controls and stops any
        // earlier timer before starting a new one.
        courseDetail.fundId?.let { courseViewModel.getCrowMsg(it) }
        shopControl.visibility = View.GONE
        crowdControl.visibility = View.VISIBLE
        clearDisposable()
        val endDate = courseDetail.endDate?.parseStringToDate() ?: "".parseStringToDate()
        if (courseDetail.runningState == 1 && endDate.isAfter()) {
            val startDate = courseDetail.startDate?.parseStringToDate() ?: "".parseStringToDate()
            // Ticks right away and then every second on the main thread. Before the start it
            // counts down to the start, then it counts down to the end. After the end it fetches
            // the bottom detail again, posts IntegralUpdate(true) and stops itself.
            crowDisposable =
                    //每秒发送一次消息给接收者
                Observable.interval(0, 1, TimeUnit.SECONDS)//间隔数(即一秒)
                    .observeOn(AndroidSchedulers.mainThread())//在主线程中处理
                    .subscribe(
                        Consumer<Long> {
                            if (startDate.isAfter()) {
                                signTime.text = "距离活动开始还有${getCountdown(startDate.time)}"
                            } else if (endDate.isAfter()) {
                                signTime.text = "距离活动结束还有${getCountdown(endDate.time)}"
                            } else {
                                signTime.text = "活动已结束"
                                courseViewModel.getBottomDetail(
                                    courseId ?: 0,
                                    this.crowdId,
                                    activityId
                                )
                                EventBus.getDefault().post(IntegralUpdate(true))
                                clearDisposable()
                            }
                        }
                    )
            // Any isApart other than 2 shows the fee sign-up label; 2 shows the share label. These
            // are the two texts the signUpTv listener acts on.
            if (courseDetail.isApart != 2) {
                signUpTv.text = "${formatNumberNotFloat(courseDetail.entryFee ?: 0.0)}米粒报名"
            } else {
                signUpTv.text = "已报名，去分享"
            }
        } else {
            // Both texts become "活动已结束", which matches no branch in the signUpTv listener, so taps
            // do nothing.
            signTime.text = "活动已结束"
            signUpTv.text = "活动已结束"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleGroupCourse(courseDetail: CourseDetail) {
        // An active group, meaning isGroup 1 and an endTime that passes isAfter(), shows a
        // countdown and the share label. Otherwise the buy-alone and start-group labels are shown,
        // with the recommended groups below.
        shopControl.visibility = View.VISIBLE
        crowdControl.visibility = View.GONE
        val endDate = courseDetail.endTime?.parseStringToDate() ?: "".parseStringToDate()
        if (courseDetail.isGroup == 1 && endDate.isAfter()) {
            buyTipTv.text = "拼团倒计时"
            buyMsgTv.visibility = View.VISIBLE
            // Stops any crowd timer or earlier group timer so only one countdown writes to the
            // views.
            clearDisposable()
            groupDisposable =
                    //每秒发送一次消息给接收者
                Observable.interval(0, 1, TimeUnit.SECONDS)//间隔数(即一秒)
                    .observeOn(AndroidSchedulers.mainThread())//在主线程中处理
                    .subscribe(
                        Consumer<Long> {
                            if (endDate.isAfter()) {
                                // The countdown is built from the raw endTime string, whereas the
                                // crowd timer passes a date's millisecond time.
                                buyMsgTv.text = getCountdown(courseDetail.endTime ?: "")
                            } else {
                                buyMsgTv.text = "00:00:00"
                                // On expiry the timer stops first, then the bottom detail is
                                // fetched again, which rebuilds the controls for an inactive
                                // group.
                                clearDisposable()
                                courseViewModel.getBottomDetail(
                                    courseId ?: 0,
                                    this.crowdId,
                                    activityId
                                )
                            }
                        }
                    )
            buyTv.text = "已拼单，去分享"
        } else {
            buyTipTv.text = "单独购买"
            buyTv.text = "发起拼团"
            courseId?.let {
                // Put into groupParent by a replace transaction; the removeAllViews at the start
                // of the next initBottomControl call clears that container.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.groupParent,
                        RecGroupFragment.newInstance(it)
                    )
                    .commit()
            }
        }
    }

    /**
     * Shows the formatted counts. isUp 2 highlights the thumbs icon and count, and isCollect 2
     * highlights the collection icon and count; any other value uses the plain icons.
     */
    private fun initHandleView(it: CourseDetail) {
        collectionNumTv.text = formatIntWithW(it.collectNum)
        thumbsNumTv.text = formatIntWithW(it.upNum)
        share2NumTv.text = formatIntWithW(it.forwardNum)
        if (it.isUp == 2) {
            thumbsIv.setImageResource(R.drawable.icon_thumbs2_yes)
            thumbsNumTv.setTextColor(ActivityCompat.getColor(this, R.color.textColorPrimary))
        } else {
            thumbsIv.setImageResource(R.drawable.icon_thumbs2_no)
            thumbsNumTv.setTextColor(ActivityCompat.getColor(this, R.color.courseHandleNumColor))
        }
        if (it.isCollect == 2) {
            collectionIv.setImageResource(R.drawable.icon_collection_yes)
            collectionNumTv.setTextColor(ActivityCompat.getColor(this, R.color.textColorPrimary))
        } else {
            collectionIv.setImageResource(R.drawable.icon_collection_no)
            collectionNumTv.setTextColor(ActivityCompat.getColor(this, R.color.courseHandleNumColor))
        }
    }

    /**
     * True only for a non-null activityId above 0; null, 0 and negative values give false.
     */
    private fun isActivityCourse(): Boolean {
        activityId?.let {
            if (it > 0) return true
        }
        return false
    }

    /**
     * Disposes whichever timers are still live. The references are kept, so later calls find them
     * already disposed and skip them.
     */
    private fun clearDisposable() {
        crowDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        groupDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Acts only when the reward list has loaded and is not empty. The chosen item is sent as a
     * COURSE reward for the current courseId.
     */
    private fun handleReward() {
        financeViewModel.rewardInfoList.value?.let { list ->
            if (list.isNotEmpty()) {
                if (rewardDialog == null) {
                    RewardDialog(this, list) {
                        financeViewModel.reward(courseId ?: 0, RewardType.COURSE, it)
                    }.show()
                } else {
                    rewardDialog!!.show()
                }
            }
        }
    }

    /**
     * Changes the label only while buyTv shows play or pause, so playback callbacks never
     * overwrite a buy, share or reward label.
     */
    override fun statusChange(isPlaying: Boolean) {
        if (playTipArray.contains(buyTv.text.toString())) {
            if (isPlaying) {
                buyTv.text = "暂停"
            } else {
                buyTv.text = "播放"
            }
        }
    }

    override fun enableEventBus() = true

    /**
     * Forwards every result to the share SDK first; a purchase result with RESULT_OK then releases
     * the player and fetches again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            BUY_COURSE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    playerView.release()
                    PlayingAudioData.reset()
                    reGetData()
                }
            }
        }
    }

    /**
     * Stops the countdowns so their ticks no longer write to views after destroy, then releases
     * the video.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearDisposable()
        playerView.releaseVideo()
    }

    override fun onBackPressed() {
        // Back first leaves full-screen playback, and only a second press closes the screen.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this)
        } else {
            super.onBackPressed()
        }
    }

    //友盟分享回调
    override fun onStart(p0: SHARE_MEDIA?) {
        // The share is reported to the server when sharing starts, as long as checkCanShare allows
        // it. The result, cancel and error callbacks below do nothing.
        if (checkCanShare(this, p0)) {
            courseViewModel.handleShare(courseId ?: 0)
        }
    }

    override fun onResult(p0: SHARE_MEDIA?) {
    }

    override fun onCancel(p0: SHARE_MEDIA?) {
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
    }
}
