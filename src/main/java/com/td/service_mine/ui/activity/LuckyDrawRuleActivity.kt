/*
 * Shows a fixed layout and closes itself when the back view is tapped; it injects nothing and
 * loads no data.
 */
package com.td.service_mine.ui.activity

import com.td.module_core.base.BaseActivity
import com.td.module_core.utils.click
import com.td.service_mine.R
import kotlinx.android.synthetic.main.mine_lucky_draw_rule_activity.*

class LuckyDrawRuleActivity : BaseActivity() {

    override fun initDaggers() {}

    override fun getLayoutId(): Int = R.layout.mine_lucky_draw_rule_activity

    override fun initView() {

        back.click {
            finish()
        }
    }

    override fun initData() {
    }
}
