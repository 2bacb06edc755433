/*
 * Click handler for the author's avatar that opens the home page for the WayDetailInfo's userId,
 * and uses 0 when that id is null.
 */
package com.td.service_way.ui.activity

import com.td.module_core.data.net.entities.WayDetailInfo
import com.td.module_core.utils.toHomePage
import de.hdodenhof.circleimageview.CircleImageView

internal class OpenWayAuthorHomePage(private val info: WayDetailInfo) :
    (CircleImageView) -> Unit {
    override fun invoke(imageView: CircleImageView) {
        toHomePage(info.userId ?: 0)
    }
}
