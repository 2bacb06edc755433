package com.td.module_core.utils

import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.td.module_core.base.BaseApplication
import com.td.module_core.config.FileType
import java.io.File

object OssClientUtil {
    var oss: OSS = getOssClient()
}

const val OSS_ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com"
const val OSS_BUCKET = "mobao"

//代码中没有 OSS 密钥：客户端以空密钥建立，上传时由 OSS 拒绝(文件上传实际走服务端 uploadFiles)
fun getOssClient(): OSS =
    OSSClient(BaseApplication.context, OSS_ENDPOINT, OSSPlainTextAKSKCredentialProvider("", ""))

//objectKey：类型目录/用户id/时间戳.扩展名，返回给服务端，显示时加 CDN 前缀
fun getOssPutRequest(type: FileType, path: String, userId: String): PutObjectRequest =
    PutObjectRequest(OSS_BUCKET, "${type.name.lowercase()}/$userId/${System.currentTimeMillis()}.${File(path).extension}", path)
