/*
 * Fills WebActivity's Autowired fields from its launch intent: loadUrl and canGoBack are read from
 * extras of the same names, and each keeps its current value when the extra is absent.
 */
package com.td.service_base.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name
class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WebActivity
        substitute.loadUrl = substitute.intent.getStringExtra("loadUrl") ?: substitute.loadUrl
        substitute.canGoBack = substitute.intent.getBooleanExtra("canGoBack", substitute.canGoBack)
    }
}
