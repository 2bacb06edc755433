package com.td.module_core.viewmodel

class  ChallengeSendFailed(private val success: (isSuccess: Boolean) -> Unit): (Int?) -> Unit {
    override fun invoke(it: Int?) {
        success(false)
    }

}
