/*
 * Copies the route's Intent extras into the activity's injectable fields, keeping each field's
 * current value as the default when an extra is missing. The target passed to inject is cast to
 * the activity type, then each field is read with getIntExtra under its route key.
 */
package com.td.service_money.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Copies the route extras into the activity's fields
public class VipCourseDetailByWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipCourseDetailByWebViewActivity substitute = (VipCourseDetailByWebViewActivity)target;
    substitute.courseId = substitute.getIntent().getIntExtra("crowdId", substitute.courseId);
    substitute.crowdId = substitute.getIntent().getIntExtra("crowdId", substitute.crowdId);
    substitute.activityId = substitute.getIntent().getIntExtra("activityId", substitute.activityId);
  }
}
