/*
 * Relays a click on any TextView to fansTv, running its own click listener.
 */
package com.td.service_mine.ui.fragment

import android.widget.TextView

class ForwardFansClick(private val fansTv: TextView) : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        fansTv.performClick()
    }
}
