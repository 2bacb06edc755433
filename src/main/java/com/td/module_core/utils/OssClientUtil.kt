/*
 * Builds the object-storage client and its upload requests. OssClientUtil.oss is created once, on
 * first access to the object, from the endpoint and credentials that getOssClient reads (a system
 * property first, else a string resource), so later property changes only take effect if oss is
 * reassigned. getOssPutRequest names each upload in the fixed bucket: for "/x/a.jpg" and user "42"
 * the key is the lowercased type name, then "42", then the current millis with ".jpg".
 */
package com.td.module_core.utils

import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.td.module_core.R
import com.td.module_core.base.BaseApplication
import com.td.module_core.config.FileType
import java.io.File

object OssClientUtil {
    var oss: OSS = getOssClient()
}

const val OSS_BUCKET = "mobao"

//OSS 地址与密钥是设置：core_config.xml 的 oss_url/oss_key_id/oss_key_secret，系统属性 mobao.oss.* 优先，默认本机。
//只有 CommonRepoUploadFileByOssMapper 用这个客户端；uploadFileByOss 实际经服务端 mobao/uploadFiles 上传(uploadFile)
fun getOssClient(): OSS = BaseApplication.context.run {
    OSSClient(this, System.getProperty("mobao.oss.url", getString(R.string.oss_url)), OSSPlainTextAKSKCredentialProvider(
        System.getProperty("mobao.oss.key.id", getString(R.string.oss_key_id)),
        System.getProperty("mobao.oss.key.secret", getString(R.string.oss_key_secret))))
}

//objectKey：类型目录/用户id/时间戳.扩展名，返回给服务端，显示时加 CDN 前缀
fun getOssPutRequest(type: FileType, path: String, userId: String): PutObjectRequest =
    PutObjectRequest(OSS_BUCKET, "${type.name.lowercase()}/$userId/${System.currentTimeMillis()}.${File(path).extension}", path)
