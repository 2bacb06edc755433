package com.td.module_core.data.repository

import com.td.module_core.base.BaseBean

import io.reactivex.Observable
import io.reactivex.functions.Function

object CommonRepoUploadFileMapper : Function<BaseBean<List<String>>, Observable<String>> {
    override fun apply(it: BaseBean<List<String>>): Observable<String> {
        return if (null == it.errcode || it.errcode != 0 || it.data.isNullOrEmpty()) {
            Observable.just("")
        } else {
            Observable.just(it.data[0])
        }
    }
}
