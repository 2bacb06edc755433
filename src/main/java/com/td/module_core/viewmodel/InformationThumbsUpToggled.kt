package com.td.module_core.viewmodel

import com.td.module_core.base.BaseBean
import com.td.module_core.utils.ToastUtil

class InformationThumbsUpToggled(private val success: () -> Unit): (BaseBean<Any>) -> Unit {
    override fun invoke(it: BaseBean<Any>) {
        ToastUtil.toast(msg = it.errdesc)
        success()
    }

}
