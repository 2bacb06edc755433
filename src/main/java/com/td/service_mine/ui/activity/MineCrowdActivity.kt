/*
 * Shows the user's crowdfunding records in four tabs, each a MineCrowdFragment created with one
 * CrowdState ordinal. initView fills the fragment list in the same order as tabTitles and hands it
 * to CommonFPAdapter on crowdVp. It then builds a CommonNavigator whose adapter reads those titles
 * and that same pager. ViewPagerHelper links the indicator and pager so that swipes and tab taps
 * stay in step. Title index i must therefore always describe fragments[i].
 */
package com.td.service_mine.ui.activity

import android.content.Context
import android.graphics.Color
import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.ScaleNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.CrowdState
import com.td.module_core.utils.px2sp
import com.td.module_core.view.ScaleTransitionPagerTitleView
import com.td.service_mine.R
import com.td.service_mine.ui.fragment.MineCrowdFragment
import kotlinx.android.synthetic.main.mine_crowd_activity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import androidx.fragment.app.Fragment

class MineCrowdActivity : BaseActivity() {

    /**
     * Index order here is page order: position 0 is the ALL page added first below, position 3 the
     * FAIL page.
     */
    private var tabTitles = arrayListOf(" 全部 ", "众筹中", "众筹成功", "众筹失败")

    private val fragments = arrayListOf<Fragment>()


    override fun getLayoutId(): Int {
        return R.layout.mine_crowd_activity
    }

    override fun initView() {
        toolbar.backClick {
            finish()
        }
        // Each page receives the enum ordinal, so reordering the CrowdState constants changes the
        // number every page gets.
        fragments.add(
            MineCrowdFragment.newInstance(
                CrowdState.ALL.ordinal
            )
        )
        fragments.add(
            MineCrowdFragment.newInstance(
                CrowdState.ING.ordinal
            )
        )
        fragments.add(
            MineCrowdFragment.newInstance(
                CrowdState.SUCCESS.ordinal
            )
        )
        fragments.add(
            MineCrowdFragment.newInstance(
                CrowdState.FAIL.ordinal
            )
        )
        // With four pages, a limit of 3 neighbours on each side covers every page even from either
        // end, so no page is destroyed when switching tabs.
        crowdVp.setOffscreenPageLimit(3)
        crowdVp.adapter =
            CommonFPAdapter(
                fragments,
                supportFragmentManager
            )

        val navigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        navigator.scrollPivotX = 0.8f
        navigator.adapter = object :
            ScaleNavigatorAdapter(
                tabTitles,
                crowdVp
            ) {
            override fun getIndicator(context: Context): IPagerIndicator {
                // The cast assumes the base adapter builds a LinePagerIndicator; any other type
                // fails here with a ClassCastException.
                val indicator = super.getIndicator(context) as LinePagerIndicator
                // getDimension resolves dp_17 to pixels for this device, and a yOffset of 0 keeps
                // the line on the bottom edge.
                indicator.lineWidth = context.resources.getDimension(R.dimen.dp_17)
                indicator.yOffset = 0f
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ScaleTransitionPagerTitleView =
                    super.getTitleView(context, index) as ScaleTransitionPagerTitleView
                simplePagerTitleView.selectedColor = Color.parseColor("#212832")
                simplePagerTitleView.setTextSize(px2sp(context,R.dimen.sp_17).toFloat())
                return simplePagerTitleView
            }
        }
        // The navigator is attached before binding, so that scroll events from the pager have a
        // navigator to drive.
        indicator.navigator = navigator
        ViewPagerHelper.bind(
            indicator,
            crowdVp
        )
    }

    override fun initData() {

    }

    override fun initDaggers() {
    }


}
