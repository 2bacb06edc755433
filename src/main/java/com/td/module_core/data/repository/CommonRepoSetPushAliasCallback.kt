package com.td.module_core.data.repository

import com.td.module_core.utils.LogUtil
import com.umeng.message.UTrack

object CommonRepoSetPushAliasCallback : UTrack.ICallBack {
    override fun onMessage(isSuccess: Boolean, message: String?) {
        LogUtil.d("setAlias:$isSuccess,message:$message")
    }
}
