/*
 * Builds request parameter maps for zone posts, follow lists and challenge details, sends them
 * through the injected Api with apiRequest, and reports results through caller callbacks. Each
 * method starts from initMap() and adds the current account's userId from accountRepo. The zone
 * list, zone detail and challenge calls convert server entities to LocalZone before calling
 * success. Both injected fields must be set before any method runs.
 */
package com.td.module_core.data.repository

import android.text.TextUtils
import com.td.module_core.config.FileType
import com.td.module_core.config.ZoneType
import com.td.module_core.data.apiRequest
import com.td.module_core.data.challengeConvertToLocalZone
import com.td.module_core.data.initMap
import com.td.module_core.data.net.Api
import com.td.module_core.data.net.entities.FollowInfo
import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.data.zoneInfoConvertToLocalZone
import javax.inject.Inject

class ZoneRepo @Inject constructor() {

    @Inject
    lateinit var api: Api
    @Inject
    lateinit var accountRepo: AccountRepo

    fun getZoneList(page: Int, zoneType: ZoneType, targetUserId: Int? = null, communeId: Int? = null,
                    success: (List<LocalZone>) -> Unit, failed: (code: Int?) -> Unit){
        val map = initMap().apply {
            put("page",page)
            // Page size is fixed at 10, so callers move through results by changing page only.
            put("size",10)
            put("thisUserId",accountRepo.userId)
            targetUserId?.run {
                // A targetUserId of 0 is treated like null, so no userId filter is sent. For
                // example, 0 leaves the key out and 5 sends userId=5.
                if (this != 0){
                    put("userId",this)
                }
            }
            put("type",zoneType.value)
            communeId?.run {
                // Negative communeId values are left out, while 0 and above are sent.
                if (this >= 0){
                    put("communeId", this)
                }
            }
        }

        apiRequest(api.getZoneList(map), {
            val list = mutableListOf<LocalZone>()
            // Each server entry is converted in order, so the list passed to success keeps the
            // server's order.
            it.forEach { info -> list.add(zoneInfoConvertToLocalZone(info)) }
            success(list)
        } , failed = failed)
    }

    fun sendZone(content: String?, sourceFileType: FileType? = null, sourceFiles: List<String>? = null, isCommune: Boolean = false,
                 success: (data:Any?) -> Unit, failed: ((code: Int?) -> Unit)){
        val map = initMap().apply {
            content?.run {
                put("content", this)
            }
            put("userId",accountRepo.userId)
            sourceFiles?.apply {
                if (isNotEmpty()){
                    // A null type, or a type other than image or video, adds no file key. Images
                    // go as one comma-joined string, so ["a","b"] becomes "a,b". For video, only
                    // the first entry is sent.
                    when(sourceFileType) {
                        FileType.IMAGE -> {
                            put("fileIds",TextUtils.join(",", sourceFiles))
                        }
                        FileType.VIDEO -> {
                            if (isNotEmpty()){
                                put("videoUrl",sourceFiles[0])
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

        }

        // isCommune chooses the endpoint, and both endpoints receive the same map.
        if (isCommune) apiRequest(api.sendCommuneZone(map), success, failed) else apiRequest(api.sendZone(map), success, failed)
    }


    fun deleteZone(zoneId: Int, success: (data: Any?) -> Unit){
        val map = initMap().apply {
            put("id", zoneId)
            put("thisUserId",accountRepo.userId)
        }
        // No failed callback is passed, so a failure is not reported to this caller.
        apiRequest(api.deleteZone(map), success)
    }

    fun getFollowList(pageNum: Int, type: Int, success: (data: List<FollowInfo>?) -> Unit, failed: ((code: Int?) -> Unit)){
        val map = initMap().apply {
            put("userId",accountRepo.userId)
            // The current account id is sent as both userId and watcherId.
            put("watcherId",accountRepo.userId)
            put("size",10)
            put("page",pageNum)
            put("type",type)
        }
        apiRequest(api.getFollowList(map), success, failed)
    }


    fun getZoneDetail(zoneId: Int, success: (data: LocalZone) -> Unit){
        val map = initMap().apply {
            put("id",zoneId)
            put("thisUserId",accountRepo.userId)
        }
        apiRequest(api.getZoneDetail(map),{
            success(zoneInfoConvertToLocalZone(it))
        })
    }

    fun getChallengeDetail(id: Int, success: (data: LocalZone) -> Unit){
        val map = initMap().apply {
            put("id",id)
            put("thisUserId",accountRepo.userId)
        }
        apiRequest(api.getChallengeDetail(map),{
            // Challenge entities use their own converter but reach success as the same LocalZone
            // type as zone detail.
            success(challengeConvertToLocalZone(it))
        })
    }
}
