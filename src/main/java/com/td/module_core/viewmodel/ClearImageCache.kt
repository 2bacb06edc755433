package com.td.module_core.viewmodel

import com.bumptech.glide.Glide
import com.td.module_core.base.BaseApplication

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object  ClearImageCache: ObservableOnSubscribe<Boolean>{
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        try {
            Glide.get(BaseApplication.getContext()).clearDiskCache()
            emitter.onNext(true)
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.onNext(false)
        }
        emitter.onComplete()
    }

}
