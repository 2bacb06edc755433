/*
 * Shows one course: a WebView page for the course id plus an audio/video player, with back,
 * collect and share buttons. initData asks the view model for the course detail and loads the
 * page. observeData reacts to three streams: the detail and collect results set the collect icon,
 * and the source list is combined with the cached courseDetail value to build the player's
 * MediaSource items. When a track finishes, the path segment after the third slash of its URL is
 * sent to thawIntegral. The field courseId is shared by the collect and share actions, the player
 * tag and the page URL.
 */
package com.td.service_money.ui.activity

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.net.entities.CourseSrcInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.addHttpPreUrlHead
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.uMShare
import com.td.module_core.view.media.MediaSource
import com.td.module_core.view.media.PlayStatusChange
import com.td.module_core.view.media.PlayStatusListener
import com.td.module_core.view.media.SourceType
import com.td.module_core.viewmodel.MoneyViewModel
import com.td.service_money.R
import com.td.service_money.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.money_vip_course_detail_by_webview_activity.*
import java.util.regex.Pattern
import javax.inject.Inject

@Route(path = "/money/course/CourseActivity")
class VipCourseDetailByWebViewActivity : BaseActivity(),UMShareListener,PlayStatusChange {
    /**
     * Replaced in initData by the "courseId" extra, which defaults to 0. While it is 0, the
     * collect and share buttons do nothing.
     */
    @Autowired(name = "crowdId")
    @JvmField
    var courseId = 0

    @Inject
    lateinit var moneyViewModel : MoneyViewModel
    @Autowired(name = "crowdId")
    @JvmField
    var crowdId: Int? = 0
    /**
     * Passed to getCourseDetail, and added to the share extras only when it is non-null and
     * non-zero.
     */
    @Autowired(name = "activityId")
    @JvmField
    var activityId: Int? = 0
    /**
     * Builds the Dagger component with a VmModule for this activity and fills moneyViewModel. Any
     * use of that lateinit field before this runs throws UninitializedPropertyAccessException.
     */
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.money_vip_course_detail_by_webview_activity

    override fun initView() {
        disableVoiceControl()

        backIv.click {
            finish()
        }

        collectIv.clickWithTrigger {
            // A zero id means no course is known yet, so the tap is ignored.
            if (courseId == 0) return@clickWithTrigger
            Log.e("TAG","courseId = $courseId")
            moneyViewModel.handleCollect(courseId)
        }
        shareIv.clickWithTrigger {
            if (courseId == 0) return@clickWithTrigger
            Log.e("TAG","courseId = $courseId")
            shareCourse()
        }
    }

    override fun initData() {
        // Overwrites the route-injected value, so this extra decides the id used by every later
        // call.
        courseId = intent.getIntExtra("courseId",0)
        Log.e("TAG","courseId = $courseId")
        moneyViewModel.getCourseDetail(courseId,crowdId,activityId)
        Log.e("TAG","URL = http://www.course-app.example/app/webWrap/courseWrap.html?coursesId=$courseId")
        webFrame.loadUrl("http://www.course-app.example/app/webWrap/courseWrap.html?coursesId=$courseId")
    }

    override fun observeData() {
        super.observeData()
        moneyViewModel.handleDetail.observe(this, Observer {
            Log.e("TAG","isCollect = ${it.isCollect}")
            // The !! throws a NullPointerException if the detail has no isCollect value.
            changeCollect(it.isCollect!!)
        })
        moneyViewModel.collect.observe(this, Observer {
            changeCollect(it)

        })
        // The player is built only if courseDetail already holds a value; if the source list
        // arrives first, nothing happens until the list emits again. The cast requires type to be
        // a Double, for example 2.0 becomes 2.
        moneyViewModel.courseSrcInfoList.observe(this, Observer {
            val courseDetailInfo = moneyViewModel.courseDetail.value
            courseDetailInfo?.let{_courseDetailInfo ->
                initPlayerView(it,(_courseDetailInfo.type as Double).toInt(),_courseDetailInfo.picUrl,_courseDetailInfo.isPay) }
        })
        useLoading(moneyViewModel)
    }
    private fun changeCollect(isCollect : Int) {
        // A value of 1 selects ic_collection_no; any other value, including 0, selects
        // icon_collection_yes.
        if (isCollect == 1) collectIv.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_collection_no
            )
        )
        else collectIv.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.icon_collection_yes
            )
        )
    }

    private fun initPlayerView(videoList : List<CourseSrcInfo>,type : Int,picUrl : String?,isPay: Int?) {
        // Stops any earlier playback so that a repeated list emission does not leave old videos
        // running.
        GSYVideoManager.releaseAllVideos()
        playerView.bindControlView(playerControlView)
        val courseUrls = courseToMediaConvert(videoList,picUrl,isPay)
        playerView.setPlayListener(object : PlayStatusListener {
            override fun onComplete(url: String?) {
                Log.e("TAG", "onComplete url = $url")
                val pos = getCharacterPosition(url!!) + 1
                val resultId = url.substring(pos)
                moneyViewModel.thawIntegral(resultId)
            }
        })
        playerControlView.setPlayTag(courseId)
        playerControlView.setPlayType(type)
        playerControlView.setData(courseUrls)
        playerControlView.setPlayStatusChange(this)

    }

    /**
     * initPlayerView passes no activityId, so the items built from that call carry null.
     */
    private fun courseToMediaConvert(
        videoList: List<CourseSrcInfo>,
        picUrl: String?,
        isPay: Int?,
        activityId: Int? = null
    ): ArrayList<MediaSource> {
        val item = ArrayList<MediaSource>()
        // Returning early on an empty list keeps the item.first() call below from running on it.
        if (videoList.isNullOrEmpty()) return item
        for (index in 0 until videoList.size) {
            // Entries without an id are skipped, so the result can be shorter than videoList.
            if (videoList[index].id != null) {
                val id = videoList[index].id!!
                val isAudioType = videoList[index].type == 2
                // isPay == 1 marks every item as paid; otherwise only type-2 items are paid. For
                // example, isPay 0 with type 1 gives false.
                val paid = when {
                    isPay != null && isPay == 1 -> true
                    isPay != null && isPay != 1 -> videoList[index].type == 2
                    else -> videoList[index].type == 2
                }
                // A non-empty soundUrl wins over videoUrl. If both are empty, the item is UNKNOWN
                // with a null URL.
                val sourceType =
                    when {
                        !videoList[index].soundUrl.isNullOrEmpty() -> SourceType.AUDIO
                        !videoList[index].videoUrl.isNullOrEmpty() -> SourceType.VIDEO
                        else -> SourceType.UNKNOWN
                    }
                val sourceUrl: String? = when {
                    !videoList[index].soundUrl.isNullOrEmpty() -> addHttpPreUrlHead(
                        videoList[index].soundUrl!!
                    )
                    !videoList[index].videoUrl.isNullOrEmpty() -> addHttpPreUrlHead(
                        videoList[index].videoUrl!!
                    )
                    else -> null
                }
                // A missing name or cover becomes an empty string.
                val title = videoList[index].videoName ?: ""
                val cover = picUrl ?: ""
                val isWholeBuy = videoList[index].type == 2
                item.add(
                    MediaSource(
                        id, isAudioType, paid, sourceType,
                        sourceUrl, title, cover, false, isWholeBuy, activityId
                    )
                )
            }
        }
        var isAudition = false
        // return@forEach only moves on to the next element, so the scan continues, but isAudition
        // stays true once it is set.
        item.forEach {
            if (it.isFree){
                isAudition = true
                return@forEach
            }
        }
        // Without any free item, the first one is made available for audition
        if (!isAudition) item.first().canAudition = true
        return item
    }

    /**
     * The extras always carry coursesid, carry activityId only when it is non-zero, and carry
     * fundid when the detail has a fundId. A numeric fundId such as 7.0 is sent as "7".
     */
    private fun shareCourse() {
        val extMap = HashMap<String, String>()
        extMap["coursesid"] = courseId.toString()
        activityId?.let {
            if (it != 0){
                extMap["activityId"] = it.toString()
            }
        }
        val courseDetail = moneyViewModel.courseDetail.value
        var profile = ""
        courseDetail?.let {
            profile = it.profile ?: ""
            it.fundId?.let {fundId ->
                extMap["fundid"] = fundId.toInt().toString()
                // When the course has a fund, the fixed crowdfunding invitation text replaces the
                // course profile.
                profile = "课程正在发起众筹哦，快来一起参与吧！赢取万元大奖！"
            }
        }
        val name = courseDetail?.name ?: ""
        val picUrl = courseDetail?.picUrl ?: ""
        uMShare("http://www.course-app.example/app/app/videoDetails.html",name ,profile, picUrl ,extMap,this,this)
    }
    /**
     * The share is reported through handleShare only when checkCanShare accepts the chosen
     * platform.
     */
    override fun onStart(platform: SHARE_MEDIA?) {
        if (checkCanShare(this,platform)) {
            moneyViewModel.handleShare(courseId)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reattaches the control view when the activity returns from the stopped state.
        playerView.bindControlView(playerControlView)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Frees the player and the WebView along with the activity.
        playerView.releaseVideo()
        webFrame.destroy()
    }

    override fun onBackPressed() {
        // In full-screen mode, Back leaves full screen instead of closing the screen.
        if (GSYVideoManager.isFullState(this)) GSYVideoManager.backFromWindowFull(this)
        else super.onBackPressed()
    }
    /**
     * Returns the index of the third "/". With fewer than three slashes the last find fails, and
     * start() then throws IllegalStateException.
     */
    fun getCharacterPosition(string: String): Int {
        val slashMatcher = Pattern.compile("/").matcher(string)
        var mIdx = 0
        while (slashMatcher.find()) {
            mIdx++
            //当"/"符号第三次出现的位置
            if (mIdx == 3) {
                break
            }
        }
        return slashMatcher.start()
    }

    /**
     * The cancel, result and error share callbacks are left empty, so only onStart has an effect.
     */
    override fun onCancel(platform: SHARE_MEDIA?) {
    }

    override fun onResult(platform: SHARE_MEDIA?) {
    }

    override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
    }

    /**
     * Play-state changes reported by the control view are ignored.
     */
    override fun statusChange(isPlaying : Boolean) {

    }
}
