package com.td.module_core.data.repository

object CommonRepoUploadFileByOssProgress : (Int) -> Unit {
    override fun invoke(it: Int) {

    }
}
