package com.td.module_core.data.repository

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class CommonRepoUploadFileByOssCounter(private val okFileNum: Ref.IntRef) : Consumer<String> {
    override fun accept(it: String) {
        okFileNum.element += 1
    }
}
