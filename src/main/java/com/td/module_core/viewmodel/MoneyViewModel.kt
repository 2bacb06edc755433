/*
 * Backs the paid-course screens: each public method asks one injected repository for data and
 * posts the callback result into a LiveData field that the UI observes. getCourseDetail can chain
 * into the private source-list request, and showLoading stays true across both requests.
 * handleCollect and handleShare call the common repository and then either update the cached
 * course locally or run the caller's success lambda. The courseDetail, handleDetail and
 * bottomDetail fields hold the same CourseDetail instance, so a change made through one is visible
 * through the others.
 */
package com.td.module_core.viewmodel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.td.module_core.base.BaseViewModel
import com.td.module_core.config.CollectType
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.config.ShareType
import com.td.module_core.data.initMap
import com.td.module_core.data.net.entities.AppCourse365
import com.td.module_core.data.net.entities.AppCourse365List
import com.td.module_core.data.net.entities.AppCourseImg
import com.td.module_core.data.net.entities.CourseDetail
import com.td.module_core.data.net.entities.CourseSrcInfo
import com.td.module_core.data.net.entities.LoadEntity
import com.td.module_core.data.repository.AccountRepo
import com.td.module_core.data.repository.CommonRepo
import com.td.module_core.data.repository.CourseRepo
import com.td.module_core.data.repository.MoneyRepo
import com.td.module_core.utils.ToastUtil
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class MoneyViewModel : BaseViewModel() {

    @Inject
    lateinit var courseRepo: CourseRepo

    @Inject
    lateinit var moneyRepo: MoneyRepo

    @Inject
    lateinit var commonRepo: CommonRepo

    @Inject
    lateinit var accountRepo: AccountRepo

    var courseDetail = MutableLiveData<CourseDetail>()
    var loadEntity = MutableLiveData<LoadEntity>()
    var courseSrcInfoList = MutableLiveData<List<CourseSrcInfo>>()
    var appCourseImg = MutableLiveData<AppCourseImg>()
    var appCourse365 = MutableLiveData<AppCourse365>()

    //课程及用户是否收藏处理
    var handleDetail = MutableLiveData<CourseDetail>()
    var bottomDetail = MutableLiveData<CourseDetail>()
    /**
     * Mirrors the course's isCollect after a toggle: 2 means collected and 1 means not collected.
     */
    var collect = MutableLiveData<Int>()

    var appCourse365List = MutableLiveData<List<AppCourse365List>>()

    fun getAppCourseCoverImg() {
        moneyRepo.getAppCourseCoverImg() {
            appCourseImg.value = it
        }
    }

    /**
     * showLoading is set to false only inside the result callback.
     */
    fun courseLoadIdenity() {
        val map = initMap()
        map["userId"] = accountRepo.userId
        showLoading.value = true
        moneyRepo.courseLoadIdenity(map) {
            loadEntity.value = it
            showLoading.value = false
        }
    }

    /**
     * Only getCourseDetail calls this, and it leaves showLoading true. So both the success and
     * failure callbacks here must clear it.
     */
    private fun getCourseSrcList(courseId: Int) {
        courseRepo.getCourseSrcList(courseId, {
            courseSrcInfoList.value = it
            showLoading.value = false
        }, {
            showLoading.value = false
        })
    }

    /**
     * With getSrc false, loading ends as soon as the detail arrives. Otherwise it ends only after
     * the source list request finishes or fails.
     */
    fun getCourseDetail(
        courseId: Int,
        crowdId: Int?=null,
        activityId: Int?=null,
        getSrc: Boolean = true
    ) {
        showLoading.value = true
        courseRepo.getCourseDetail(courseId, crowdId, activityId, { detail ->
            courseDetail.value = detail
            handleDetail.value = detail
            bottomDetail.value = detail
            if (getSrc) {
                getCourseSrcList(courseId)
            } else {
                showLoading.value = false
            }
        }, {
            showLoading.value = false
        })
    }

    /**
     * Sends the userId and the video URL. The server reply is only logged, and nothing is posted
     * to the UI.
     */
    fun thawIntegral(url: String) {
        val map = initMap()
        map["userId"] = accountRepo.userId
        map["videoUrl"] = url
        moneyRepo.thawIntegral(map) {
            Log.e("TAG", "ANY = $it")
        }
    }

    /**
     * The expression body returns whatever the repository call returns.
     */
    fun loadAppCourse365() = moneyRepo.getAppCourse365 { appCourse365.value = it }

    @SuppressLint("CheckResult")
    fun handleCollect(
        courseId: Int, collectType: CollectType = CollectType.COLLECT_TYPE_COURSE,
        success: () -> Unit = {}
    ) {
        commonRepo.handleCollect(courseId, collectType.value, {
            // The server's errdesc is shown whether the item was collected or uncollected. The
            // ReSetUserInfo event then asks subscribers to refresh user data.
            ToastUtil.toast(msg = it.errdesc)  //收藏、取消收藏都会走这
            EventBus.getDefault().post(ReSetUserInfo(true))
            when (collectType) {
                CollectType.COLLECT_TYPE_COURSE -> {
                    // Flips the cached course in place. For example, isCollect 2 with collectNum
                    // 10 becomes 1 with 9. collectNum!! throws if the count is null.
                    handleDetail.value?.let { course ->
                        if (course.isCollect == 2) {
                            course.isCollect = 1
                            collect.value = 1
                            course.collectNum = course.collectNum!! - 1
                        } else {
                            course.collectNum = course.collectNum!! + 1
                            course.isCollect = 2
                            collect.value = 2
                        }
                        // The object is reassigned to its own field so that observers are notified
                        // of the in-place change.
                        handleDetail.value = course
                    }
                }
                CollectType.COLLECT_TYPE_INFORMATION -> {
                    success.invoke()
                }
                CollectType.COLLECT_TYPE_WAY -> {
                    success.invoke()
                }
                else -> {

                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun handleShare(
        id: Int, shareType: ShareType = ShareType.SHARE_TYPE_COURSE,
        success: () -> Unit = {}
    ) {
        // The type goes before the id here, the reverse of handleCollect. success runs only for
        // the ranking and way share types.
        commonRepo.handleShare(shareType.value, id, {
            when (shareType) {
                ShareType.SHARE_TYPE_RANKING -> {
                    success.invoke()
                }
                ShareType.SHARE_TYPE_WAY -> {
                    success.invoke()
                }
                else -> {

                }
            }
        })
    }

    fun loadAppCourse365List() {
        moneyRepo.getAppCourse365List {
            appCourse365List.value = it
        }
    }

}
