package com.td.module_core.viewmodel

import com.td.module_core.base.BaseBean
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

internal object RewardSent : (BaseBean<Any>) -> Unit {
    override fun invoke(it: BaseBean<Any>) {
        ToastUtil.toast(msg = it.errdesc)
        EventBus.getDefault().post(ReSetUserInfo(true))
    }
}
