/*
 * Debug screen that only supplies its layout resource to BaseActivity and does no work in its
 * dagger, view or data hooks.
 */
package com.td.service_mine.debug

import com.td.module_core.base.BaseActivity
import com.td.service_mine.R

class DebugActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.mine_debug_activity;
    }

    override fun initDaggers() {

    }

    override fun initView() {

    }

    override fun initData() {

    }
}
