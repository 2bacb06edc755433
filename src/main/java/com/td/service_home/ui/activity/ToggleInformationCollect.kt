package com.td.service_home.ui.activity

import android.widget.ImageView
import com.td.module_core.config.CollectType
import com.td.module_core.utils.startClickAnim

class ToggleInformationCollect(private val activity: InformationActivity) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        activity.courseViewModel.handleCollect(
            activity.courseId ?: 0,
            CollectType.COLLECT_TYPE_INFORMATION
        ) {
            // The shown state flips only after handleCollect calls back, while the click animation
            // starts at once. A missing courseId is sent as 0.
            activity.setCollectStatus(!activity.isCollect)
        }
        view.startClickAnim()
    }
}
