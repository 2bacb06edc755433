package com.td.module_core.data.repository

import com.td.module_core.data.net.entities.UserInfo
import com.td.module_core.utils.ToastUtil

internal class CheckUserExists(private val success: (UserInfo) -> Unit) : (UserInfo?) -> Unit {

    override fun invoke(info: UserInfo?) {
        if (info == null) {
            ToastUtil.toast(msg = "用户不存在")
        }
        if (info != null) {
            success(info)
        }
    }
}
