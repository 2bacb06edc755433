/*
 * Fills a BuyCourseActivity's fields from the extras of the intent that launched it, and keeps
 * each field's current value when its extra is missing.
 */
package com.td.service_home.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the routed intent extras into the activity's fields; ARouter finds this class by its name.
class `BuyCourseActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject gets any other kind of object.
        val substitute = target as BuyCourseActivity

        // Each field's current value is the fallback, so courseId, crowdId, groupId, price365 and
        // activityId must be non-null before inject; a null one throws NullPointerException even
        // when the extra is present.
        substitute.courseId = substitute.intent.getIntExtra("courseId", substitute.courseId!!)
        substitute.crowdId = substitute.intent.getIntExtra("crowdId", substitute.crowdId!!)
        substitute.groupId = substitute.intent.getIntExtra("groupId", substitute.groupId!!)
        // For example, with no "peopleNum" extra, a peopleNum of 2 stays 2.
        substitute.peopleNum = substitute.intent.getIntExtra("peopleNum", substitute.peopleNum)
        substitute.isBuy365 = substitute.intent.getBooleanExtra("isBuy365", substitute.isBuy365)
        substitute.price365 = substitute.intent.getDoubleExtra("price365", substitute.price365!!)
        substitute.activityId = substitute.intent.getIntExtra("activityId", substitute.activityId!!)
    }
}
