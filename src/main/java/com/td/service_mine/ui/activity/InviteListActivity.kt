/*
 * Hosts two invite-record fragments in a view pager with a MagicIndicator tab bar. initView builds
 * the titles and fragments in matching order, gives the fragments to the pager adapter and gives
 * the titles and pager to the navigator. It then binds the indicator to the pager so that swipes
 * and tab taps stay in step.
 */
package com.td.service_mine.ui.activity

import android.content.Context
import androidx.fragment.app.Fragment
import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.NormalNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.service_mine.R
import com.td.service_mine.ui.fragment.InviteListFragment
import com.td.service_mine.ui.fragment.InvitePayFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import kotlinx.android.synthetic.main.mine_invite_list_activity.*

class InviteListActivity : BaseActivity() {

    private val fragments = ArrayList<Fragment>()
    private lateinit var tabTitles: ArrayList<String>

    override fun getLayoutId(): Int = R.layout.mine_invite_list_activity

    override fun initView() {
        toolBar.backClick {
            finish()
        }
        // Titles line up with fragments by index, so both lists must keep the same order and the
        // same length.
        tabTitles = arrayListOf("同学注册记录", "同学付费记录")
        fragments.add(InviteListFragment.newInstance())
        fragments.add(InvitePayFragment.newInstance())
        inviteVp.adapter = CommonFPAdapter(fragments, supportFragmentManager)
        val navigator = CommonNavigator(this)
        // isAdjustMode spreads the tabs across the bar, and scrollPivotX sets where the selected
        // tab stops when the bar scrolls.
        navigator.scrollPivotX = 0.8F
        navigator.isAdjustMode = true
        navigator.adapter = object : NormalNavigatorAdapter(tabTitles, inviteVp) {
            override fun getIndicator(context: Context): IPagerIndicator {
                (super.getIndicator(context) as LinePagerIndicator).apply {
                    lineWidth = context.resources.getDimension(com.td.module_core.R.dimen.dp_54)
                    yOffset = 0F
                    return this
                }
            }
        }
        indicator.navigator = navigator
        ViewPagerHelper.bind(indicator, inviteVp)
    }

    override fun initDaggers() {
    }

    override fun initData() {
    }
}
