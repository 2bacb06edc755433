/*
 * Relays a click on any TextView to followTv, running that view's own click listener.
 */
package com.td.service_mine.ui.fragment

import android.widget.TextView

class ForwardFollowClick(private val followTv: TextView) : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        followTv.performClick()
    }
}
