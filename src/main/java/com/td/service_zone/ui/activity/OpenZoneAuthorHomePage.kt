package com.td.service_zone.ui.activity

import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.utils.toHomePage
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Opens the home page of the zone's author.
 */
internal class OpenZoneAuthorHomePage(private val zone: LocalZone) : (CircleImageView) -> Unit {
    override fun invoke(view: CircleImageView) {
        // Uses the zone captured when the avatar click was bound, not any later value.
        toHomePage(zone.userId)
    }
}
