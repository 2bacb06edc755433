/*
 * Builds request maps for the way endpoints on Api and passes them to apiRequest: detail, publish,
 * delete, type list, filtered list and collected list. accountRepo.userId is read at call time to
 * attach the current user to requests. Only getWayList takes a failure callback; the other methods
 * forward success alone.
 */
package com.td.module_core.data.repository

import android.text.TextUtils

import com.td.module_core.config.FileType
import com.td.module_core.data.apiRequest
import com.td.module_core.data.initMap
import com.td.module_core.data.net.Api
import com.td.module_core.data.net.entities.CollectWayInfo
import com.td.module_core.data.net.entities.WayDetailInfo
import com.td.module_core.data.net.entities.WayInfo
import com.td.module_core.data.net.entities.WayTypeInfo

import javax.inject.Inject

class WayRepo @Inject constructor() {

    @Inject
    lateinit var api: Api

    @Inject
    lateinit var accountRepo: AccountRepo

    fun getWayDetail(wayId: Int, success: (WayDetailInfo?) -> Unit) {
        val map: HashMap<String, Any> = initMap()
        map["resId"] = wayId
        map["userId"] = accountRepo.userId

        apiRequest(api.getWayDetail(map), success = { data -> success(data) })
    }

    fun sendWay(
        coverUrl: String, topic: String, typeId: Int, desc: String, descImgUrl: String,
        sourceFileType: FileType, sourceFiles: List<String>, success: (Any?) -> Unit){
        val map: HashMap<String, Any> = initMap()
        map["coverPic"] = coverUrl
        map["title"] = topic
        map["sortId"] = typeId
        map["introduction"] = desc
        map["introductionPicUrl"] = descImgUrl

        // Images are sent as one comma-joined string, so [a.jpg, b.jpg] becomes "a.jpg,b.jpg". For
        // video, only the first entry is sent, and an empty list adds no videoUrl. Any other file
        // type adds neither key.
        if (sourceFileType == FileType.IMAGE) {
            val urls = TextUtils.join(",", sourceFiles)
            map["picUrl"] = urls
        } else if (sourceFileType == FileType.VIDEO && sourceFiles.isNotEmpty()) {
            map["videoUrl"] = sourceFiles[0]
        }
        map["userId"] = accountRepo.userId

        apiRequest(api.sendWay(map), success = { data -> success(data) })
    }

    fun delWay(id: Int, success: (Any?) -> Unit) {
        val map: HashMap<String, Any> = initMap()
        // The single id is sent under the plural key ids.
        map["ids"] = id

        apiRequest(api.delWay(map), success = { data -> success(data) })
    }

    fun getWayTypeList(success: (List<WayTypeInfo>) -> Unit) {
        val map: HashMap<String, Any> = initMap()
        // Requests a single page (page 1, num 100) rather than paging through results.
        map["page"] = 1
        map["num"] = 100

        apiRequest(api.getWayTypeList(map), success = { data -> success(data) })
    }

    fun getWayList(pageNum: Int, isMine: Boolean = false, typeId: Int?, keyWord: String?, examineStatus: Int?, success: (List<WayInfo>) -> Unit, failed: (Int?) -> Unit) {
        val map: HashMap<String, Any> = initMap()
        if (typeId != null) {
            map["sortId"] = typeId
        }
        if (!keyWord.isNullOrEmpty()) {
            map["keyWord"] = keyWord
        }
        // Own lists filter by the current userId. Public lists instead send saveState 2 and omit
        // userId.
        if (isMine) {
            map["userId"] = accountRepo.userId
        } else {
            map["saveState"] = 2
        }
        // When examineStatus is null, isPass defaults to 2, so the key is always present.
        if (examineStatus != null) {
            map["isPass"] = examineStatus
        } else {
            map["isPass"] = 2
        }
        // Page size is fixed at 10, and pageNum is passed through unchanged.
        map["num"] = 10
        map["page"] = pageNum

        apiRequest(api.getWayList(map), success, failed)
    }

    fun getCollectWayList(pageNum: Int, success: (List<CollectWayInfo>) -> Unit) {
        val map: HashMap<String, Any> = initMap()
        map["userId"] = accountRepo.userId
        map["page"] = pageNum
        map["num"] = 10

        apiRequest(api.getCollectWayList(map), success = { data -> success(data) })
    }
}
