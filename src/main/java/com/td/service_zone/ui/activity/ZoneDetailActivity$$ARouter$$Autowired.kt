/*
 * Copies the two integer extras from the launching intent into the activity's fields. When an
 * extra is absent, the field keeps its current value.
 */
package com.td.service_zone.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the @Autowired fields of ZoneDetailActivity from its launching intent.
 */
class `ZoneDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ZoneDetailActivity
        // With no "detailId" extra the field stays at its initial 0. The !! throws if the field
        // was null before injection.
        target.detailId = target.intent.getIntExtra("detailId", target.detailId!!)

        target.commentType = target.intent.getIntExtra("commentType", target.commentType!!)
    }
}
