/*
 * Builds a tabbed screen with one MineAssembleFragment per tab title, held in a ViewPager through
 * CommonFPAdapter. A MagicIndicator CommonNavigator draws the tab strip above the pager.
 * ScaleNavigatorAdapter supplies the title views and the underline indicator, and this activity
 * restyles both of them. ViewPagerHelper.bind links page scrolling to the tab strip. All of this
 * wiring happens in initView, and initData does nothing.
 */
package com.td.service_mine.ui.activity

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.ScaleNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.utils.px2sp
import com.td.module_core.view.ScaleTransitionPagerTitleView
import com.td.service_mine.R
import com.td.service_mine.ui.fragment.MineAssembleFragment
import kotlinx.android.synthetic.main.mine_assemble_activity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MineAssembleActivity : BaseActivity() {
    override fun initDaggers() {}
    override fun getLayoutId(): Int = R.layout.mine_assemble_activity

    /**
     * Filled once in initView in the same order as tabTitles, so tab index i shows fragments[i].
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * The size of this list sets both how many fragments are created and how many tabs the
     * navigator shows.
     */
    private var tabTitles: ArrayList<String> = arrayListOf("已成功", "进行中", "拼团失败")


    override fun initView() {

        toolbar.backClick { finish() }

        // Fragment type codes start at 2 for the first tab
        for (i in tabTitles.indices) {
            // Tab 0 gets code 2, tab 1 gets code 3 and tab 2 gets code 4.
            fragments.add(MineAssembleFragment.newInstance(i + 2))
        }

        // With three tabs, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate their fragments.
        assembleVp.offscreenPageLimit = 3
        assembleVp.adapter = CommonFPAdapter(fragments, supportFragmentManager)

        val commonNavigator = CommonNavigator(this@MineAssembleActivity)
        // Adjust mode spreads the tabs evenly across the width of the navigator.
        commonNavigator.isAdjustMode = true
        commonNavigator.setScrollPivotX(0.8f)
        val adapter: CommonNavigatorAdapter = object : ScaleNavigatorAdapter(tabTitles, assembleVp) {
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = super.getIndicator(context)
                // The cast assumes the base adapter returns a LinePagerIndicator; any other type
                // throws ClassCastException when the strip is built.
                with(indicator as LinePagerIndicator) {
                    lineWidth = context.resources.getDimension(R.dimen.dp_17)
                    // A zero offset draws the underline flush with the bottom edge.
                    yOffset = 0f
                }
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = super.getTitleView(context, index)
                // Same assumption as the indicator: the base title view must be a
                // ScaleTransitionPagerTitleView, or the cast throws.
                with(pagerTitleView as ScaleTransitionPagerTitleView) {
                    selectedColor = Color.parseColor("#212832")
                    textSize = px2sp(context, R.dimen.sp_17)
                }
                return pagerTitleView
            }

        }
        commonNavigator.adapter = adapter
        with(indicator) {
            navigator = commonNavigator
        }


        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes.
        ViewPagerHelper.bind(indicator, assembleVp)

    }

    override fun initData() {
    }
}
