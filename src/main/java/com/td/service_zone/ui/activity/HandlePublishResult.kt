/*
 * Result callback for PublishZone's send that always dismisses the loading dialog first. On
 * success it toasts, posts ReSetUserInfo(true) and ZoneHandleUpdate(null, HandleType.ALL) on
 * EventBus, and finishes the activity. On failure it only toasts, passing the extra true flag.
 */
package com.td.service_zone.ui.activity

import com.td.module_core.config.HandleType
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.config.ZoneHandleUpdate
import com.td.module_core.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

internal class HandlePublishResult(private val outer: PublishZone): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        outer.activity.loadingDialogHelper.dismiss()
        if (it) {
            ToastUtil.toast("发布成功")
            EventBus.getDefault().post(ReSetUserInfo(true))
            EventBus.getDefault()
                .post(ZoneHandleUpdate(null, HandleType.ALL))
            outer.activity.finish()
        } else {
            ToastUtil.toast("发布失败", true)
        }
    }
}
