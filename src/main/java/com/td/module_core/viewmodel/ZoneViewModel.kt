/*
 * Backs a screen of "zone" posts. It loads lists, details and follow lists into LiveData for
 * observers, and publishes posts, uploading any media first. Thumbs-up, follow and share calls
 * change the LocalZone passed in only after the repository reports success, then repost that same
 * object through LiveData so the UI can redraw it. As a lifecycle observer it disposes a pending
 * upload when its owner is destroyed, so it has to be registered with a lifecycle. The injected
 * fields must be set before any method runs.
 */
package com.td.module_core.viewmodel

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseViewModel
import com.td.module_core.config.FileType
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.config.ShareType
import com.td.module_core.config.ThumbsType
import com.td.module_core.config.ZoneType
import com.td.module_core.data.net.entities.FollowInfo
import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.data.repository.CommonRepo
import com.td.module_core.data.repository.ZoneRepo
import com.td.module_core.utils.ToastUtil
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class ZoneViewModel : BaseViewModel(), LifecycleEventObserver {
    /**
     * Only the most recent upload is held here; a second sendZone call replaces the reference to
     * the first.
     */
    private var uploadDisposable: Disposable? = null

    var localZone = MutableLiveData<List<LocalZone>>()
    /**
     * Emits the same LocalZone after a thumbs-up or share has changed its counters.
     */
    var localZoneChange = MutableLiveData<LocalZone>()
    var followChange = MutableLiveData<LocalZone>()
    var zoneDetail = MutableLiveData<LocalZone>()
    var followInfoList = MutableLiveData<List<FollowInfo>>()
        /**
         * Lateinit fields throw UninitializedPropertyAccessException if read before injection.
         */
        @Inject
        lateinit var context: Context

        @Inject
        lateinit var commonRepo: CommonRepo

        @Inject
        lateinit var zoneRepo: ZoneRepo


        /**
         * On failure, complete is set to false and localZone keeps its previous list.
         */
        fun getZoneList(page: Int, zoneType: ZoneType, targetUserId: Int? = null, communeId: Int? = null) {
            zoneRepo.getZoneList(page, zoneType, targetUserId, communeId, success = {
                localZone.value = it
            }, failed = {
                complete.value = false
            })
        }

        fun sendZone(
            content: String, sourceFileType: FileType, sourceFiles: List<LocalMedia>, isCommune: Boolean = false,
            progress: (Int) -> Unit, success: (Boolean) -> Unit
        ) {
            // With no text and no media it only shows a toast, and neither progress nor success is
            // called.
            if (content.isEmpty() && sourceFiles.isEmpty()) {
                ToastUtil.toast(msg = "请填写动态内容")
            } else if (sourceFiles.isEmpty()) {
                zoneRepo.sendZone(content, success = { success(true) }, failed = {
                    success(false)
                }, isCommune = isCommune)
            } else {
                // Upload the media first, then publish with the returned file urls
                uploadDisposable = commonRepo.uploadFileByOss(sourceFiles, progress)
                    .subscribe({
                        // The list returned by the upload is handed to the repository as the
                        // post's file list.
                        zoneRepo.sendZone(content, sourceFileType, it, isCommune, { success(true) }, { success(false) })
                    }, {
                        // Upload errors end with success(false), and sendZone is never reached.
                        success(false)
                        it.printStackTrace()
                    })
            }
        }

        /**
         * No failure callback is given, so the caller's success runs only on success.
         */
        fun deleteZone(zoneId: Int, success: () -> Unit) {
            zoneRepo.deleteZone(zoneId, success = {
                success()
            })
        }

        fun getZoneDetail(zoneId: Int) {
            zoneRepo.getZoneDetail(zoneId, success = {
                zoneDetail.value = it
            })
        }

        /**
         * Challenge details go into the same zoneDetail LiveData as zone details.
         */
        fun getChallengeDetail(challengeId: Int) {
            zoneRepo.getChallengeDetail(challengeId, success = {
                zoneDetail.value = it
            })
        }

        /**
         * The toast shows the server's errdesc on success. The local state is then toggled: 2
         * counts as liked, null or 1 as not liked. For example, upNum 5 with isUp null becomes 6
         * and 2, and a second call gives 5 and 1.
         */
        fun handleZoneThumbsUp(localZone: LocalZone, thumbsType: ThumbsType = ThumbsType.THUMBS_TYPE_ZONE) {
            commonRepo.handleThumbsUp(thumbsType.value, localZone.id, success = {
                ToastUtil.toast(msg = it.errdesc)
                if (localZone.isUp == null || localZone.isUp != 2) {
                    localZone.upNum += 1
                    localZone.isUp = 2
                } else {
                    localZone.isUp = 1
                    localZone.upNum -= 1
                }
                localZoneChange.value = localZone
            })
        }

        /**
         * Posts ReSetUserInfo on the EventBus, then sets isFocus to 2 for follow or 1 for
         * unfollow.
         */
        fun handleFollow(localZone: LocalZone, follow: Boolean = true) {
            commonRepo.handleFollow(localZone.userId, follow, success = {
                EventBus.getDefault().post(ReSetUserInfo(true))
                localZone.isFocus = if (follow) 2 else 1
                followChange.value = localZone
            })
        }

        /**
         * Overload for callers that hold only a user id; it updates no LiveData.
         */
        fun handleFollow(userId: Int, follow: Boolean = true, success: () -> Unit) {
            commonRepo.handleFollow(userId, follow, success = {
                EventBus.getDefault().post(ReSetUserInfo(true))
                success()
            })
        }

        /**
         * forwardNum goes up only after the share call succeeds.
         */
        fun handleShare(localZone: LocalZone) {
            commonRepo.handleShare(ShareType.SHARE_TYPE_ZONE.value, localZone.id, success = {
                localZone.forwardNum += 1
                localZoneChange.value = localZone
            })
        }

        /**
         * type is passed through unchanged; on failure only complete is set to false.
         */
        fun getFollowList(pageNum: Int, type: Int) {
            zoneRepo.getFollowList(pageNum, type, {
                followInfoList.value = it
            }, {
                complete.value = false
            })
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Other lifecycle events are ignored. The isDisposed check skips a subscription that
            // is already disposed.
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (uploadDisposable != null && !uploadDisposable!!.isDisposed) {
                    uploadDisposable!!.dispose()
                }
            }
        }

}
