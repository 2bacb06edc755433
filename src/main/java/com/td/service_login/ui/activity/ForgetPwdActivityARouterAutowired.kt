/*
 * Copies the "pwdType" int extra from the launching intent into ForgetPwdActivity.pwdType, keeping
 * the field's current value (1 by default) when the extra is missing.
 */
package com.td.service_login.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ForgetPwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ForgetPwdActivity = target as ForgetPwdActivity
        substitute.pwdType = substitute.getIntent().getIntExtra("pwdType", substitute.pwdType)
    }
}
