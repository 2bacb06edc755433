package com.td.module_core.viewmodel

internal object IgnoreRatioError : (Int?) -> Unit {
    override fun invoke(code: Int?) {
    }
}
