/*
 * Holds the screen state for listing, viewing, publishing, deleting, liking and collecting "way"
 * items, plus collected courses and information. Each method hands its request to one of the three
 * injected repositories, and the callback it passes writes the result into a MutableLiveData field
 * that the UI observes. The repositories must be injected before any method runs, because they are
 * lateinit fields. Publishing is the only multi-step path: it checks the input, uploads every file
 * through commonRepo, and only then calls wayRepo.sendWay with the returned URLs.
 */
package com.td.module_core.viewmodel

import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseViewModel
import com.td.module_core.config.FileType
import com.td.module_core.config.ThumbsType
import com.td.module_core.data.net.entities.CollectInformationInfo
import com.td.module_core.data.net.entities.CollectWayInfo
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.data.net.entities.WayDetailInfo
import com.td.module_core.data.net.entities.WayInfo
import com.td.module_core.data.net.entities.WayTypeInfo
import com.td.module_core.data.repository.CommonRepo
import com.td.module_core.data.repository.CourseRepo
import com.td.module_core.data.repository.WayRepo
import com.td.module_core.utils.ToastUtil
import javax.inject.Inject

class WayViewModel : BaseViewModel() {

    @Inject
    lateinit var wayRepo: WayRepo

    @Inject
    lateinit var commonRepo: CommonRepo

    @Inject
    lateinit var courseRepo: CourseRepo

    var wayTypeInfo = MutableLiveData<List<WayTypeInfo>>()

    //通用列表
    var wayInfo = MutableLiveData<List<WayInfo>>()

    //收藏
    var collectCourseList = MutableLiveData<List<CourseInfo>>()
    var collectWayList = MutableLiveData<List<CollectWayInfo>>()
    var collectInformationList = MutableLiveData<List<CollectInformationInfo>>()

    var wayDetailInfo = MutableLiveData<WayDetailInfo>()

    var delWayStatus = MutableLiveData<Boolean>()


    fun sendWay(
        coverUrlList: ArrayList<LocalMedia>,
        topic: String,
        typeId: Int?,
        desc: String,
        descImgUrlList: ArrayList<LocalMedia>,
        sourceFileType: FileType,
        sourceList: List<LocalMedia>,
        progress: (percent: Int) -> Unit,
        success: (isSuccess: Boolean) -> Unit,
    ) {
        // The checks run in order and only the first failure shows a toast, after which the method
        // returns without calling progress or success.
        if (coverUrlList.isEmpty()) {
            ToastUtil.toast(msg = "请上传项目封面")
        } else if (topic.isEmpty()) {
            ToastUtil.toast(msg = "请填写项目主题")
        } else if (typeId == null) {
            ToastUtil.toast(msg = "请选择项目类别")
        } else if (desc.isEmpty()) {
            ToastUtil.toast(msg = "请填写项目简介")
        } else if (descImgUrlList.isEmpty()) {
            ToastUtil.toast(msg = "请上传简介图片")
        } else if (sourceList.isEmpty()) {
            ToastUtil.toast(msg = "请上传项目资源")
        } else {
            // Only the first cover and the first description image are uploaded, and they go first
            // so the results can be split by position.
            val localMediaList: ArrayList<LocalMedia> = arrayListOf()
            //封面
            val coverUrl = coverUrlList[0]
            //简介图片
            val descImgUrl = descImgUrlList[0]
            localMediaList.add(coverUrl)
            localMediaList.add(descImgUrl)

            localMediaList.addAll(sourceList)
            commonRepo.uploadFileByOss(localMediaList, progress).subscribe({
                // The results are split by position. For example, with 3 sources the method
                // expects 5 results: it[0] is the cover, it[1] is the description image, and
                // subList(2, 5) holds the sources. Any other count reports false.
                if (it.size == 2 + sourceList.size) {
                    wayRepo.sendWay(
                        coverUrl = it[0],
                        topic = topic,
                        typeId = typeId,
                        desc = desc,
                        descImgUrl = it[1],
                        sourceFileType = sourceFileType,
                        sourceFiles = it.subList(2, it.size)
                    ) {
                        // True is reported only from wayRepo's success callback, so a failed
                        // publish gives no result through this path.
                        success.invoke(true)
                    }
                } else {
                    success.invoke(false)

                }
            }, {
                // An upload error reports false and prints the stack trace.
                success.invoke(false)
                it.printStackTrace()
            })
        }
    }

    /**
     * 删除项目
     */
    fun delWay(id: Int) {
        wayRepo.delWay(id) {
            // This is only ever set to true, so observers see only successful deletions.
            delWayStatus.value = true
        }
    }

    fun getWayTypeList() {
        wayRepo.getWayTypeList {
            wayTypeInfo.value = it
        }
    }

    /**
     * The status argument is passed to the repository as examineStatus.
     */
    fun getWayList(
        typeId: Int? = null,
        keyWord: String = "",
        pageNum: Int = 1,
        isMine: Boolean = false,
        status: Int = 2
    ) {
        // Each result replaces wayInfo as a whole, and a failure sets the inherited complete flag
        // to false.
        wayRepo.getWayList(pageNum = pageNum,
            isMine = isMine,
            typeId = typeId,
            keyWord = keyWord,
            examineStatus = status, success = {
                wayInfo.value = it
            }, failed = {
                complete.value = false

            })

    }

    fun getWayDetail(wayId: Int) {
        wayRepo.getWayDetail(wayId) {
            wayDetailInfo.value = it
        }
    }

    fun handleWayThumbsUp(id: Int, success: () -> Unit) {
        commonRepo.handleThumbsUp(ThumbsType.THUMBS_TYPE_WAY.value, id, {
            // The response's errdesc text is shown as a toast before success runs.
            ToastUtil.toast(msg = it.errdesc)
            success.invoke()
        })
    }


    fun getCollectWayList(pageNum: Int) {
        wayRepo.getCollectWayList(pageNum) {
            // Each page replaces the previous list instead of being appended to it.
            collectWayList.value = it
        }

    }

    fun getCollectCourseList(pageNum: Int) {
        courseRepo.getCollectCourseList(pageNum) {
            collectCourseList.value = it
        }
    }

    fun getCollectInformationList(pageNum: Int) {
        courseRepo.getCollectInformationList(pageNum) {
            collectInformationList.value = it
        }
    }
}
