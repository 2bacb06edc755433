package com.td.module_core.viewmodel

import com.td.module_core.config.BuyCourseStatus
import com.td.module_core.config.ReSetUserInfo
import org.greenrobot.eventbus.EventBus

internal object CoursePaidByPurse : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        EventBus.getDefault().post(ReSetUserInfo(true))
        EventBus.getDefault().post(BuyCourseStatus(true))
    }
}
