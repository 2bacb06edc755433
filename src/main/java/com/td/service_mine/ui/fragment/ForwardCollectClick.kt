/*
 * Relays a click on any TextView to collectTv, running that view's own click listener.
 */
package com.td.service_mine.ui.fragment

import android.widget.TextView

class ForwardCollectClick(private val collectTv: TextView) : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        collectTv.performClick()
    }
}
