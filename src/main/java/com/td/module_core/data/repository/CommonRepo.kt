/*
 * Wraps the injected `Api` behind callback-style calls and also uploads media with RxJava. Most
 * methods build a parameter map with `initMap()`, usually adding the current `accountRepo.userId`.
 * They pass the resulting request to `apiRequest` or `apiRequestWithBase` together with the
 * caller's `success` and optional `failed` lambdas. Media upload is the exception:
 * `uploadFileByOss` sends items one at a time through the public `uploadFile`, which picks a file
 * type and source file for each item, compresses videos, and posts through the private multipart
 * `uploadFile`. Both upload paths clear the video cache when they finish.
 */
package com.td.module_core.data.repository

import android.content.Context
import com.iceteck.silicompressorr.SiliCompressor
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.td.module_core.base.BaseApplication
import com.td.module_core.base.BaseBean
import com.td.module_core.config.FileType
import com.td.module_core.config.IconType
import com.td.module_core.data.apiRequest
import com.td.module_core.data.apiRequestWithBase
import com.td.module_core.data.initMap
import com.td.module_core.data.net.Api
import com.td.module_core.data.net.entities.AppVersionInfo
import com.td.module_core.data.net.entities.CommonMsgInfo
import com.td.module_core.data.net.entities.FollowMsgInfo
import com.td.module_core.data.net.entities.IconInfo
import com.td.module_core.data.net.entities.MsgNumInfo
import com.td.module_core.data.net.entities.RedPackageInfo
import com.td.module_core.data.net.entities.RedScoreInfo
import com.td.module_core.data.net.entities.SysMsgInfo
import com.td.module_core.data.net.entities.WxBindInfo
import com.td.module_core.entity.AddressBean
import com.td.module_core.utils.deleteCacheVideo
import com.td.module_core.utils.getJson
import com.td.module_core.utils.getVideoCachePath
import com.td.module_core.utils.Location
import com.td.module_core.utils.LocationListener
import com.td.module_core.utils.LocationService
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CommonRepo @Inject constructor() {

    /**
     * These four dependencies are lateinit fields set by injection after construction, so any
     * method called before injection completes throws `UninitializedPropertyAccessException`.
     */
    @Inject lateinit var locationService: LocationService
    @Inject lateinit var api: Api
    @Inject lateinit var context: Context
    @Inject lateinit var accountRepo: AccountRepo

    fun setPushAlias(alias: String) {
        // The alias is registered under the fixed alias type "APPPUSH", and the callback ignores
        // both of its arguments, so the caller never learns whether registration worked.
        PushAgent.getInstance(context).setAlias(alias, "APPPUSH", UTrack.ICallBack { _, _ -> })
    }

    fun getIconList(
        iconType: IconType,
        success: (t: List<IconInfo>) -> Unit,
        failed: (code: Int?) -> Unit
    ) {
        apiRequest(
            api.getIconList(initMap().apply {
                // The icon category reaches the server only through `iconType.type`; `failed`
                // receives a nullable code, so callers must handle a null.
                this["type"] = iconType.type
            }),
            success, failed
        )
    }

    fun wxBindOrUnBind(unionid: String?, nickName: String?, success: (t: Any) -> Unit) {
        apiRequest(api.wxBindOrUnBind(initMap().apply {
            this["userId"] = accountRepo.userId
            // When `unionid` is null or empty, only `userId` is sent and `nickName` is ignored;
            // otherwise a null `nickName` is sent as an empty string.
            if (!unionid.isNullOrEmpty()) {
                this["unionid"] = unionid
                this["wxName"] = nickName ?: ""
            }
        }), success)
    }

    fun getWxBindStatus(success: (t: WxBindInfo) -> Unit) {
        apiRequest(api.getWxBindStatus(initMap().apply {
            this["userId"] = accountRepo.userId
        }), success)
    }

    fun getLocation(success: (t: Location?) -> Unit) {
        // `success` is called from `onLocationChanged`, so it runs once for each location the
        // service reports, not necessarily only once; the listener is set before `startLocation`
        // so that no early update is missed.
        locationService.let {
            it.setLocationListener(object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    success(location)
                }
            })
            it.startLocation()
        }
    }

    fun handleThumbsUp(
        type: Int,
        upId: Int,
        success: (t: BaseBean<Any>) -> Unit
    ) {
        apiRequestWithBase(
            api.handleThumbsUp(initMap().apply {
                this["thisUserId"] = accountRepo.userId
                this["upId"] = upId
                this["type"] = type
            }),
            success
        )
    }

    fun handleFollow(
        userId: Int,
        follow: Boolean,
        success: (t: BaseBean<Any>) -> Unit
    ) {
        apiRequestWithBase(
            api.handleFollow(initMap().apply {
                this["thisUserId"] = accountRepo.userId
                this["userId"] = userId
                // The boolean becomes the numeric code the endpoint expects: true sends 1 and
                // false sends 2.
                this["type"] = if (follow) 1 else 2
            }),
            success
        )
    }

    fun handleCollect(
        id: Int,
        type: Int,
        success: (t: BaseBean<Any>) -> Unit
    ) {
        apiRequestWithBase(
            api.handleCollect(initMap().apply {
                this["thisUserId"] = accountRepo.userId
                this["collectId"] = id
                this["type"] = type
            }),
            success
        )
    }

    fun handleShare(
        type: Int,
        shareObjectId: Int,
        success: (t: Any) -> Unit
    ) {
        apiRequest(api.handleShare(initMap().apply {
            // This endpoint takes the user under the lowercase key "userid", and the caller's
            // `type` argument is sent under "status".
            this["userid"] = accountRepo.userId
            this["shareObjectId"] = shareObjectId
            this["status"] = type
        }), success)
    }

    fun handleSignIn(success: (t: String) -> Unit) {
        apiRequest(api.handleSignIn(initMap().apply {
            this["userId"] = accountRepo.userId
        }), success)
    }

    fun sendIdentityCode(
        phone: String,
        type: Int,
        success: (msg: Any) -> Unit,
        failed: (code: Int?) -> Unit
    ) {
        apiRequest(
            api.sendIdentityCode(
                initMap().apply {
                    this["phone"] = phone
                    this["type"] = type
                }
            ),
            success, failed
        )
    }

    fun checkAppUpdate(success: (t: AppVersionInfo) -> Unit) {
        apiRequest(
            api.checkUpdate(initMap().apply {
                // The platform value is a fixed constant, so every call sends the same request
                // body.
                this["plateform"] = 1
            }),
            success
        )
    }

    fun getRegisterScore(success: (t: RedScoreInfo) -> Unit) {
        apiRequest(api.getRegisterScore(), success)
    }

    fun getRedPackage(success: (t: List<RedPackageInfo>) -> Unit) {
        apiRequest(api.getRedPackage(), success)
    }

    fun getAddressList(context: Context): List<AddressBean>? {
        // Builds a new Moshi instance on each call and parses the bundled "address.json" through
        // the `context` parameter rather than the injected field; `fromJson` returns null for a
        // JSON null and throws on malformed JSON.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // `MutableList::class.java` and `List` both map to `java.util.List`, so this type matches
        // the `List<AddressBean>` adapter requested below.
        val type = Types.newParameterizedType(MutableList::class.java, AddressBean::class.java)
        val adapter = moshi.adapter<List<AddressBean>>(type)
        return adapter.fromJson(getJson("address.json", context))
    }

    fun getUnReadMsgNum(success: (t: MsgNumInfo) -> Unit) {
        apiRequest(api.getUnReadMsgNum(initMap().apply {
            this["userId"] = accountRepo.userId
        }), CommonRepoGetUnReadMsgNumCallback(success))
    }

    /**
     * 获取通知列表
     */
    fun getSysMsgList(
        pageNum: Int,
        success: (t: List<SysMsgInfo>) -> Unit,
        failed: (code: Int?) -> Unit
    ) {
        apiRequest(api.getSysMsgList(initMap().apply {
            this["userId"] = accountRepo.userId
            this["page"] = pageNum
            // Pages hold 10 items; this endpoint names the page size "num", while the other
            // message lists below name it "size".
            this["num"] = 10
        }), success, failed)
    }

    /**
     * 获取点赞消息列表
     */
    fun getThumbsMsgList(
        pageNum: Int,
        success: (t: List<CommonMsgInfo>) -> Unit,
        failed: (code: Int?) -> Unit
    ) {
        apiRequest(api.getThumbsMsgList(initMap().apply {
            this["userId"] = accountRepo.userId
            this["page"] = pageNum
            // Same paging scheme as the system list, with the page size sent under "size".
            this["size"] = 10
        }), success, failed)
    }

    /**
     * 获取评论消息列表
     */
    fun getCommentMsgList(
        pageNum: Int,
        success: (t: List<CommonMsgInfo>) -> Unit,
        failed: (code: Int?) -> Unit
    ) {
        apiRequest(api.getCommentMsgList(initMap().apply {
            this["userId"] = accountRepo.userId
            this["page"] = pageNum
            this["size"] = 10
        }), success, failed)
    }

    /**
     * 获取回复消息列表
     */
    fun getReplyMsgList(
        pageNum: Int,
        success: (t: List<CommonMsgInfo>) -> Unit,
        failed: (code: Int?) -> Unit
    ) {
        apiRequest(api.getReplyMsgList(initMap().apply {
            this["userId"] = accountRepo.userId
            this["page"] = pageNum
            this["size"] = 10
        }), success, failed)
    }

    /**
     * 获取粉丝消息列表
     */
    fun getFollowMsgList(
        pageNum: Int,
        success: (t: List<FollowMsgInfo>) -> Unit,
        failed: (code: Int?) -> Unit
    ) {
        apiRequest(api.getFollowMsgList(initMap().apply {
            this["userId"] = accountRepo.userId
            this["page"] = pageNum
            this["size"] = 10
        }), success, failed)
    }

    /**
     * 上传文件到oss
     */
    fun uploadFileByOss(
        sourceList: List<LocalMedia>,
        progress: (progress: Int) -> Unit = {}
    ): Single<List<String>> {
        // Progress is reported as a whole percentage of items. An empty list gives 0f/0, which is
        // NaN, and `toInt()` turns that into 0.
        val totalSize = sourceList.size
        var currentSize = 0
        progress((currentSize.toFloat() / totalSize * 100).toInt())
        // `concatMap` uploads one item at a time in list order. With 4 items, the first URL
        // reports (0+1)/4*100 = 25. `currentSize` then rises after each delivered URL, so the next
        // URL reports 50, and so on up to 100.
        return Observable.fromIterable(sourceList).concatMap { media ->
            uploadFile(listOf(media))
                .flattenAsObservable { it }
                .doOnNext { progress(((currentSize + 1).toFloat() / totalSize * 100).toInt()) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterNext { currentSize++ }
            .toList()
            .doFinally { deleteCacheVideo() }
    }

    /**
     * 文件服务器上传
     */
    fun uploadFile(sourceList: List<LocalMedia>): Single<List<String>> {
        // Every media item yields one multipart upload, and the URLs returned by all of them are
        // flattened in order into a single list.
        return Observable.fromIterable(sourceList)
            .concatMap {
                val type: FileType
                val cacheFile: File
                when {
                    // The MIME category decides the upload type: image, video, or, for anything
                    // else, voice.
                    PictureMimeType.getMimeType(it.mimeType) == PictureMimeType.ofImage() -> {
                        type = FileType.IMAGE
                    }
                    PictureMimeType.getMimeType(it.mimeType) == PictureMimeType.ofVideo() -> {
                        type = FileType.VIDEO
                    }
                    else -> type = FileType.VOICE
                }
                when {
                    // Videos are always re-encoded into the video cache directory before upload,
                    // and this runs on the io scheduler because of `subscribeOn`. Images use the
                    // compressed copy only when `isCompressed` is set, and otherwise the original
                    // path.
                    PictureMimeType.getMimeType(it.mimeType) == PictureMimeType.ofVideo() -> cacheFile = File(
                        SiliCompressor.with(BaseApplication.context)
                            .compressVideo(it.path, getVideoCachePath())
                    )
                    it.isCompressed -> cacheFile = File(it.compressPath)
                    else -> cacheFile = File(it.path)
                }
                // This calls the private two-argument overload, which returns the server's wrapped
                // URL list; the next `concatMap` unpacks `data`.
                uploadFile(type.value, cacheFile)
            }
            .concatMap { Observable.fromIterable(it.data) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEvent { _, _ -> deleteCacheVideo() } // 先清缓存再交出结果：交出后 uploadFileByOss 就开始复制下一个视频
    }

    /**
     * Sends the numeric file type as a text part and the file as a single map entry. The map key
     * carries the multipart filename, so the server receives the file name with a leading "0".
     */
    private fun uploadFile(type: Int, mFile: File): Observable<BaseBean<List<String>>> {
        return api.uploadFiles(
            type.toString()
                .toRequestBody("multipart/form-data".toMediaType()), hashMapOf<String, RequestBody>().apply {
                val fileBody: RequestBody =
                    mFile.asRequestBody("multipart/form-data".toMediaType())
                // 文件名拼接在 key 中，作为 multipart 的 filename
                this["files\";filename=\"0${mFile.name}"] = fileBody
            }
        )
    }
}
