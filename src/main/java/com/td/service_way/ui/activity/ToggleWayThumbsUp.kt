/*
 * Thumbs-up handler that asks wayViewModel.handleWayThumbsUp to toggle the like for wayId, or 0
 * when it is null, and starts the click animation without waiting for the reply.
 */
package com.td.service_way.ui.activity

import android.widget.ImageView
import com.td.module_core.utils.startClickAnim

internal class ToggleWayThumbsUp(private val activity: WayDetailActivity) : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        // When the request succeeds, up is flipped and upNum moves by one: true with 10 becomes
        // false with 9, and false or null becomes true with 11. The same object is then reassigned
        // so the LiveData notifies its observers.
        activity.wayViewModel.handleWayThumbsUp(activity.wayId ?: 0) {
            val wayDetailInfo = activity.wayViewModel.wayDetailInfo.value
            if (wayDetailInfo != null) {
                //原本未点赞，点赞成功，则更新为已点赞
                //原本已点赞，取消点赞，则更新为未点赞
                if (wayDetailInfo.up == true) {
                    wayDetailInfo.up = false
                    wayDetailInfo.upNum -= 1
                } else {
                    wayDetailInfo.up = true
                    wayDetailInfo.upNum += 1
                }
                activity.wayViewModel.wayDetailInfo.value = wayDetailInfo
            }
        }
        imageView.startClickAnim()
    }
}
