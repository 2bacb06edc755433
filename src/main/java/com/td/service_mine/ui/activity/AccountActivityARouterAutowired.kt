/*
 * Copies the "doFinish" boolean extra from an AccountActivity's intent into its doFinish field,
 * and uses the field's current value as the default when the extra is absent.
 */
package com.td.service_mine.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AccountActivity$$ARouter$$Autowired` : ISyringe {

    /**
     * 序列化自动注入服务
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // 注入参数
        (target as AccountActivity).doFinish =
            target.intent.getBooleanExtra("doFinish", target.doFinish);
    }
}
