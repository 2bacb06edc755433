package com.td.module_core.viewmodel

import com.td.module_core.data.net.entities.UserInfo

internal class RatioLoaded(private val radio: (Double) -> Unit) : (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        radio.invoke(it.raito ?: 0.0)
    }
}
