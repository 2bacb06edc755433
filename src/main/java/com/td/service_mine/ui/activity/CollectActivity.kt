/*
 * Shows three swipeable pages of collected items, each backed by its own fragment, under a tab bar
 * whose titles scale on selection. initView fills a title list and a fragment list in the same
 * order, so the title at index i labels the fragment at index i. The pager adapter reads the
 * fragments and the navigator adapter reads the titles, and ViewPagerHelper then keeps the
 * indicator in step with the pager.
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
import com.td.service_mine.ui.fragment.CollectCourseFragment
import com.td.service_mine.ui.fragment.CollectInformationFragment
import com.td.service_mine.ui.fragment.CollectWayFragment

import kotlinx.android.synthetic.main.mine_collect_activity.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CollectActivity : BaseActivity() {

    /**
     * Order must match tabTitles, because both adapters use the same page index.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Assigned at the start of initView, before the navigator adapter reads it.
     */
    private lateinit var tabTitles: ArrayList<String>

    override fun getLayoutId(): Int {
        return R.layout.mine_collect_activity
    }

    override fun initDaggers() {

    }

    override fun initView() {
        toolbar.backClick {
            finish()
        }

        tabTitles = ArrayList()
        tabTitles.add(resources.getString(R.string.tab_title_course))
        tabTitles.add(resources.getString(R.string.tab_title_project))
        tabTitles.add(resources.getString(R.string.tab_title_information))

        fragments.add(CollectCourseFragment())
        fragments.add(CollectWayFragment())
        fragments.add(CollectInformationFragment())

        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs does not rebuild a page.
        collectVp.offscreenPageLimit = 2
        collectVp.adapter = CommonFPAdapter(fragments, supportFragmentManager)


        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three titles across the full bar width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.scrollPivotX = 0.8f//设置初次选中时的居中位置(0.5为居中)
        commonNavigator.adapter = object : ScaleNavigatorAdapter(tabTitles, collectVp) {
            override fun getIndicator(context: Context): IPagerIndicator {
                // The cast throws ClassCastException if the base adapter ever returns a different
                // indicator type.
                val pagerIndicator = super.getIndicator(context) as LinePagerIndicator
                pagerIndicator.lineWidth = context.resources.getDimension(R.dimen.dp_17)
                pagerIndicator.yOffset = 0.0f
                return pagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The same cast rule applies here, to the title view.
                val pagerTitleView = super.getTitleView(context, index) as ScaleTransitionPagerTitleView
                pagerTitleView.selectedColor = Color.parseColor("#212832")
                pagerTitleView.textSize = px2sp(context, R.dimen.sp_17)
                return pagerTitleView
            }
        }
        indicator.navigator = commonNavigator
        // Without this binding, the indicator would not follow the pager's scroll and selection
        // changes.
        ViewPagerHelper.bind(indicator, collectVp)
    }

    override fun initData() {

    }
}
