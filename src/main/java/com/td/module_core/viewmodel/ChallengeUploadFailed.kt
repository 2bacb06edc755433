package com.td.module_core.viewmodel

import io.reactivex.functions.Consumer

class ChallengeUploadFailed(private val success: (isSuccess: Boolean) -> Unit): Consumer<Throwable> {
    override fun accept(t: Throwable) {
        success(false)
        t.printStackTrace()
    }

}
