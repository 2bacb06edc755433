package com.td.module_core.data.repository

import com.iceteck.silicompressorr.SiliCompressor
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils
import com.td.module_core.base.BaseApplication
import com.td.module_core.config.FileType
import com.td.module_core.utils.OssClientUtil
import com.td.module_core.utils.getOssPutRequest
import com.td.module_core.utils.getVideoCachePath

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlin.jvm.internal.Ref

class CommonRepoUploadFileByOssMapper(
    private val repo: CommonRepo,
    val progress: (Int) -> Unit,
    val okFileNum: Ref.IntRef,
    val total: Int
) : Function<LocalMedia, Observable<String>> {
    override fun apply(it: LocalMedia): Observable<String> {
        val type = when {
            PictureMimeType.getMimeType(it.mimeType) == PictureMimeType.ofImage() -> {
                FileType.IMAGE
            }
            PictureMimeType.getMimeType(it.mimeType) == PictureMimeType.ofVideo() -> {
                FileType.VIDEO
            }
            else -> {
                FileType.VOICE
            }
        }
        val path = when {
            PictureMimeType.getMimeType(it.mimeType) == PictureMimeType.ofVideo() -> {
                SiliCompressor.with(BaseApplication.context)
                    .compressVideo(
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            it.androidQToPath
                        } else {
                            it.path
                        }, getVideoCachePath(), 640, 360, 1350000
                    )
            }
            it.path.endsWith("gif", true) -> {
                it.path
            }
            it.isCut -> {
                it.cutPath
            }
            it.isCompressed -> {
                it.compressPath
            }
            else -> {
                it.path
            }
        }
        val ossPutRequest = getOssPutRequest(type, path, repo.accountRepo.userId)
        ossPutRequest.progressCallback = CommonRepoUploadFileByOssProgressCallback(this)
        OssClientUtil.oss.putObject(ossPutRequest)
        return Observable.just(ossPutRequest.objectKey)
    }
}
