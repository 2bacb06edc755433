/*
 * Debug activity that only supplies its layout, leaving its injection, data and view hooks empty.
 */
package com.td.service_home.debug

import com.td.module_core.base.BaseActivity
import com.td.service_home.R

class DebugActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.home_debug_activity

    override fun initDaggers() { }

    override fun initData() { }

    override fun initView() { }
}
