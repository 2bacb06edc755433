/*
 * Copies the unionId, nickName and avatar string extras from the launching intent into a
 * BindPhoneActivity's fields.
 */
package com.td.service_login.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name
public class `BindPhoneActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    target as BindPhoneActivity
    // getStringExtra returns null for a missing key, so the elvis operator keeps the field's
    // current value, which is the empty string declared on the activity.
    target.unionId = target.intent.getStringExtra("unionId") ?: target.unionId
    target.nickName = target.intent.getStringExtra("nickName") ?: target.nickName
    target.avatar = target.intent.getStringExtra("avatar") ?: target.avatar
  }
}
