package com.td.module_core.utils

import com.alibaba.sdk.android.oss.OSS

object OssClientUtil {
    var oss: OSS = getOssClient()
}
