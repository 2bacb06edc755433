package com.td.module_core.data.repository

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

class CommonRepoUploadFileByOssProgressCallback(private val mapper: CommonRepoUploadFileByOssMapper) :
    OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        mapper.progress(
            (currentSize.toFloat() / totalSize * 100 * ((mapper.okFileNum.element + 1).toFloat() / mapper.total)).toInt()
        )
    }
}
