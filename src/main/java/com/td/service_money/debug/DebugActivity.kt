/*
 * Debug screen that only shows money_debug_activity; its injection, view and data hooks are empty.
 */
package com.td.service_money.debug

import com.td.module_core.base.BaseActivity
import com.td.service_money.R

class DebugActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.money_debug_activity
    }

    override fun initDaggers() {
    }

    override fun initView() {
    }

    override fun initData() {
    }
}
