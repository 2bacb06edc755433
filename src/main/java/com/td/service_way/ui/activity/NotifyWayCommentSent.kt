/*
 * Posts HomeCommentUpdate(true) on the default EventBus each time it is invoked, so the
 * subscribers registered there learn that a comment was sent.
 */
package com.td.service_way.ui.activity

import com.td.module_core.config.HomeCommentUpdate
import org.greenrobot.eventbus.EventBus

//发送评论
internal object NotifyWayCommentSent : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(HomeCommentUpdate(true))
    }
}
