/*
 * Shadowed setAlias only stores the alias; the callback, which Umeng's PushAgent calls with the
 * result, never runs.
 */
package com.td.host

import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * 宿主一侧，代替友盟推送的 PushAgent：它的字节码过不了 JVM 的校验，又要没有提供的友盟 common SDK，在 JVM 上用不了。
 * 登录后 App 给推送设别名（CommonRepo.setPushAlias）；这里记下别名，不连友盟。
 * 在 src/test/resources/robolectric.properties 里登记，对所有测试生效。
 */
@Implements(PushAgent::class)
class ShadowPushAgent {
    companion object {
        var alias: String? = null

        @JvmStatic @Implementation
        fun __staticInitializer__() {}

        @JvmStatic @Implementation
        fun getInstance(context: android.content.Context): PushAgent = Shadow.newInstanceOf(PushAgent::class.java)
    }

    @Implementation
    fun __constructor__() {}

    @Implementation
    fun setAlias(alias: String, type: String, callback: UTrack.ICallBack) {
        Companion.alias = alias
    }
}
