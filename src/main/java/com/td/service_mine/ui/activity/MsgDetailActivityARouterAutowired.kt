/*
 * Fills MsgDetailActivity.msgCode from the "msgCode" int extra when ARouter runs injection for
 * that activity.
 */
package com.td.service_mine.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter through this exact class name to fill MsgDetailActivity's extras
open class `MsgDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: MsgDetailActivity = `object` as MsgDetailActivity
        // The current msgCode serves as the default when the extra is absent, so it must already
        // be non-null, or the !! throws even if the extra exists.
        target.msgCode = target.intent.getIntExtra("msgCode", target.msgCode!!)
    }
}
