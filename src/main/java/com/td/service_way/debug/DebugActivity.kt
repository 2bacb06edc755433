/*
 * Minimal activity that only shows the way_debug_activity layout, with empty injection, view and
 * data hooks.
 */
package com.td.service_way.debug

import com.td.module_core.base.BaseActivity
import com.td.service_way.R

class DebugActivity : BaseActivity() {
    override fun initDaggers() {
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.way_debug_activity
    }
}
