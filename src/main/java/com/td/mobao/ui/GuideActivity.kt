/*
 * Hosts a three-page onboarding pager with one GuideFragment per page and no injection or data
 * loading.
 */
package com.td.mobao.ui

import androidx.fragment.app.Fragment
import com.td.mobao.R
import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.base.BaseActivity
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity:BaseActivity() {
    private val fragments = mutableListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initDaggers() {
    }

    override fun initData() {
    }

    override fun initView() {
        // Indices 1 to 3 pick drawables ic_splash_1 to ic_splash_3 inside each fragment, and the
        // adapter pages over this list in insertion order.
        fragments.add(GuideFragment.newInstance(1))
        fragments.add(GuideFragment.newInstance(2))
        fragments.add(GuideFragment.newInstance(3))
        val adapter=CommonFPAdapter(fragments,supportFragmentManager)
        guideVp.adapter=adapter
    }
}
