package com.td.module_core.data.repository

import com.td.module_core.utils.deleteCacheVideo

import io.reactivex.functions.Action

object CommonRepoUploadFileCleanup : Action {
    override fun run() {
        deleteCacheVideo()
    }
}
