/*
 * Collect-button handler that asks courseViewModel.handleCollect to toggle the way's collect
 * state, using wayId or 0 when it is null. It starts the click animation at once, without waiting
 * for the reply.
 */
package com.td.service_way.ui.activity

import android.widget.ImageView
import com.td.module_core.config.CollectType
import com.td.module_core.utils.startClickAnim

//收藏
internal class ToggleWayCollect(private val activity: WayDetailActivity) : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        activity.courseViewModel.handleCollect(
            activity.wayId ?: 0,
            CollectType.COLLECT_TYPE_WAY
        ) {
            // The callback flips collect and moves collectNum by one on the same object, then
            // reassigns it to the LiveData so observers run. For example, true with 5 becomes
            // false with 4, and false or null with 5 becomes true with 6. A null detail is left
            // alone.
            val wayDetailInfo = activity.wayViewModel.wayDetailInfo.value
            if (wayDetailInfo != null) {
                //原本未收藏，收藏成功，则更新为已收藏
                //原本已收藏，取消收藏，则更新为未收藏
                if (wayDetailInfo.collect == true) {
                    wayDetailInfo.collect = false
                    wayDetailInfo.collectNum -= 1
                } else {
                    wayDetailInfo.collect = true
                    wayDetailInfo.collectNum += 1
                }
                activity.wayViewModel.wayDetailInfo.value = wayDetailInfo
            }
        }
        imageView.startClickAnim()
    }
}
