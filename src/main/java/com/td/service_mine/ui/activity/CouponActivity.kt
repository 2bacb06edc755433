/*
 * Hosts coupons in two swipeable tabs, for coupons still to be used and expired ones. tabTitles
 * and fragments are filled in the same order, so tab i is titled by tabTitles[i] and shows
 * fragments[i]. Each CouponFragment gets the ordinal of its CouponStatus. A MagicIndicator tab
 * strip is bound to the view pager so that tapping a tab and swiping stay in sync.
 */
package com.td.service_mine.ui.activity

import android.content.Context
import androidx.fragment.app.Fragment
import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.NormalNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.CouponStatus
import com.td.service_mine.R
import com.td.service_mine.ui.fragment.CouponFragment
import kotlinx.android.synthetic.main.mine_coupon_activity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CouponActivity : BaseActivity() {
    private lateinit var tabTitles: ArrayList<String>
    /**
     * Filled once in initView; its order must match tabTitles.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.mine_coupon_activity
    }

    override fun initView() {
        toolbar.backClick { finish() }
        tabTitles = ArrayList()
        tabTitles.add(resources.getString(R.string.tab_to_be_used))
        tabTitles.add(resources.getString(R.string.tab_expired))
        fragments.add(CouponFragment.newInstance(CouponStatus.AVAILABLE.ordinal))
        fragments.add(CouponFragment.newInstance(CouponStatus.EXPIRED.ordinal))
        couponVp.adapter = CommonFPAdapter(fragments, supportFragmentManager)
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two tabs evenly across the strip's width.
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : NormalNavigatorAdapter(tabTitles, couponVp) {
            override fun getIndicator(context: Context): IPagerIndicator {
                // The cast requires the base adapter's indicator to be a LinePagerIndicator. The
                // line is given a fixed dp_54 width, and yOffset 0 keeps it at the bottom edge.
                val indicator = super.getIndicator(context) as LinePagerIndicator
                indicator.lineWidth = context.resources.getDimension(com.td.module_core.R.dimen.dp_54)
                indicator.yOffset = 0f
                return indicator
            }
        }
        indicator.navigator = commonNavigator
        // Forwards pager scroll and selection changes to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(indicator, couponVp)
    }

    /**
     * Nothing is injected, since this activity uses no view model.
     */
    override fun initDaggers() {

    }

    /**
     * Nothing is loaded here; the activity only hosts the tab fragments.
     */
    override fun initData() {

    }
}
