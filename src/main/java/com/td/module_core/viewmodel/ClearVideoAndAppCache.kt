package com.td.module_core.viewmodel

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.base.BaseApplication
import com.td.module_core.utils.deleteAppBaseCache

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object  ClearVideoAndAppCache: ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        try {
            GSYVideoManager.instance().clearAllDefaultCache(BaseApplication.getContext())
            deleteAppBaseCache()
            emitter.onNext(true)
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.onNext(false)
        }
        emitter.onComplete()
    }
}
