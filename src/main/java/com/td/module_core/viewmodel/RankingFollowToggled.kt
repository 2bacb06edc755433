package com.td.module_core.viewmodel

import com.td.module_core.base.BaseBean
import com.td.module_core.config.ReSetUserInfo

import org.greenrobot.eventbus.EventBus

class RankingFollowToggled(private val success: (isFollow: Boolean) -> Unit, private val isFollow: Boolean): (BaseBean<Any>) -> Unit {
    override fun invoke(it: BaseBean<Any>) {
                        EventBus.getDefault().post(ReSetUserInfo(true))
                        success(!isFollow)
    }

}
