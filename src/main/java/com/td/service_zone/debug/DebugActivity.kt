/*
 * Empty activity that shows the zone_debug_activity layout; its dependency, data and view setup
 * hooks do nothing.
 */
package com.td.service_zone.debug

import com.td.module_core.base.BaseActivity
import com.td.service_zone.R

class DebugActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.zone_debug_activity

    override fun initDaggers() {
    }

    override fun initData() {

    }

    override fun initView() {

    }

}
