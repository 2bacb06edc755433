package com.td.service_home.ui.activity

import com.td.module_core.config.HomeCommentUpdate
import org.greenrobot.eventbus.EventBus

/**
 * Posts the same HomeCommentUpdate(true) event after an information comment is sent.
 */
object NotifyInformationCommentSent : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(HomeCommentUpdate(true))
    }
}
