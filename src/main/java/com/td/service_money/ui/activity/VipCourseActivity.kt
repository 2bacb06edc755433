/*
 * Shows one course: the course id comes from the launching intent, the injected MoneyViewModel
 * loads the course, and observeData fills the player and the teacher and course text from what it
 * publishes. The collect and share buttons act only once a non-zero id is known, and a started
 * share is reported back to the view model. moneyViewModel is lateinit, so initDaggers must inject
 * it before any other hook touches it.
 */
package com.td.service_money.ui.activity

import android.text.Html
import android.util.Log
import androidx.lifecycle.Observer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.uMShare
import com.td.module_core.view.media.MediaSource
import com.td.module_core.view.media.SourceType
import com.td.module_core.viewmodel.MoneyViewModel
import com.td.service_money.R
import com.td.service_money.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.money_vip_course_activity.*
import javax.inject.Inject

class VipCourseActivity : BaseActivity(), UMShareListener {

    @Inject
    lateinit var moneyViewModel: MoneyViewModel

    /**
     * Zero means no id was passed; the collect and share handlers then do nothing.
     */
    private var courseId = 0

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.money_vip_course_activity
    }

    override fun initView() {

        disableVoiceControl()
        backIv.click {
            finish()
        }
        collectIv.clickWithTrigger {
            if (courseId == 0) return@clickWithTrigger
            Log.e("TAG", "courseId = $courseId")
            moneyViewModel.handleCollect(courseId)
        }
        shareIv.clickWithTrigger {
            if (courseId == 0) return@clickWithTrigger
            Log.e("TAG", "courseId = $courseId")
            shareCourse()
        }

    }

    override fun initData() {
        // A missing extra leaves courseId at 0, which turns the collect and share buttons into
        // no-ops.
        courseId = intent.getIntExtra("course_id", 0)
        Log.e("TAG", "courseId = $courseId")
        // The call takes no id; its result arrives through appCourse365 in observeData.
        moneyViewModel.loadAppCourse365()
    }

    override fun observeData() {
        super.observeData()
        moneyViewModel.appCourse365.observe(this, Observer {

            val media = ArrayList<MediaSource>()
            // With a null or empty list the player is never set up, but the teacher and course
            // text below is still filled.
            if (!it.course365VideoList.isNullOrEmpty()) {
                it.course365VideoList.forEach {
                    // Status 2 makes an entry neither free nor playable, and any other status
                    // makes it both; a path starting with "video" is played as video, and anything
                    // else as audio.
                    val mediaSource = MediaSource(
                        sourceId = it.id,
                        isFree = it.status != 2,
                        playAuth = it.status != 2,
                        sourceType = if (it.path.startsWith("video")) SourceType.VIDEO else SourceType.AUDIO,
                        sourceUrl = "http://file.cdn.example/${it.path}",
                        sourceName = it.name,
                        coverUrl = "http://file.cdn.example/${it.coverImg}"
                    )
                    media.add(mediaSource)
                }
                initPlayerView(media)
            }
            teacher_name.text = it.name
            user_info.text = Html.fromHtml(it.teacherIntroduce)
            // The teacher image is built from the course's coverImg field.
            val teacherImg = "http://file.cdn.example/${it.coverImg}"
            loadImage(this, teacherImg, teacher_img)
            course_info.text = Html.fromHtml(it.courseIntroduce)
        })
    }

    private fun initPlayerView(videoList: ArrayList<MediaSource>) {
        // Stops anything the shared player manager still holds before the new playlist is bound.
        GSYVideoManager.releaseAllVideos()
        playerView.bindControlView(playerControlView)
        playerControlView.setPlayTag(1)
        playerControlView.setData(videoList)
    }


    private fun shareCourse() {
        var map = HashMap<String, String>()
        // The id is sent as a string under the "coursesid" key.
        map["coursesid"] = "" + courseId
        uMShare("http://www.site.example/app/videoDetails.html",
            "xxxxx",
            "DESC",
            "http://file.cdn.example/image/2020-07-12/2d8b8173-e964-42e3-baf6-f0c2ec7a4c68.jpg",
            map,
            this,
            this
        )
    }

    override fun onRestart() {
        super.onRestart()
        // Binds the control view again each time the activity comes back from the stopped state.
        playerView.bindControlView(playerControlView)
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView.releaseVideo()
    }

    override fun onStart(p0: SHARE_MEDIA?) {
        // A share counts only if checkCanShare accepts the platform; the result, cancel and error
        // callbacks do nothing.
        if(checkCanShare(this, p0)) moneyViewModel.handleShare(courseId)
    }

    override fun onResult(p0: SHARE_MEDIA?) {

    }

    override fun onCancel(p0: SHARE_MEDIA?) {

    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

    }

}
