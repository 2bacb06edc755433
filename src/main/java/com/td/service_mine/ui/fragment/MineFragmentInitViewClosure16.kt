package com.td.service_mine.ui.fragment

import android.widget.TextView

class MineFragmentInitViewClosure16(private val collectTv: TextView) : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        collectTv.performClick()
    }
}
