package com.td.module_core.viewmodel

class  ChallengeSent(private val success: (isSuccess: Boolean) -> Unit): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        success(true)
    }

}
