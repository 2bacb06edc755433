/*
 * Relays a click on any TextView to zoneTv, running its own click listener.
 */
package com.td.service_mine.ui.fragment

import android.widget.TextView

class ForwardZoneClick(private val zoneTv: TextView) : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        zoneTv.performClick()
    }
}
