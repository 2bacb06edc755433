/*
 * Lists the user's ways in three tabs by review status, each a MineWayFragment given one WayState
 * value, using the same pager-and-scaling-tab setup as the crowdfunding screen. The toolbar's
 * right button also toggles a screen-wide edit mode. Each tap flips openEdit, swaps the button
 * label and posts a WayEditChange carrying the new flag on the default EventBus for any
 * subscribers. Titles and fragments are added in matching order, so index i names page i.
 */
package com.td.service_mine.ui.activity

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.ScaleNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.WayState
import com.td.module_core.utils.px2sp
import com.td.module_core.view.ScaleTransitionPagerTitleView
import com.td.service_mine.R
import com.td.service_mine.ui.fragment.MineWayFragment
import kotlinx.android.synthetic.main.mine_way_activity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus

class MineWayActivity : BaseActivity() {

    private var tabTitles = arrayListOf("审核通过", "审核中", "审核不通过")
    /**
     * Starts false, so the first tap enters edit mode and the label becomes "完成".
     */
    private var openEdit = false
    private val fragments = arrayListOf<Fragment>()


    override fun getLayoutId(): Int {
        return R.layout.mine_way_activity
    }

    override fun initView() {
        toolbar.backClick {
            finish()
        }
        toolbar.rightClick {
            // The label always names what the next tap will do: "完成" while editing, "编辑"
            // otherwise.
            if (!openEdit) {
                toolbar.setRightMenu("完成")
                openEdit = true
            } else {
                toolbar.setRightMenu("编辑")
                openEdit = false
            }
            // Posted after the flag flips, so subscribers get the new state: true after the first
            // tap, false after the second.
            EventBus.getDefault().post(com.td.service_mine.entity.WayEditChange(openEdit))
        }
        // Pages receive WayState.value rather than the ordinal, so the number passed is whatever
        // each constant declares.
        fragments.add(
            MineWayFragment.newInstance(
                WayState.PASSED.value
            )
        )
        fragments.add(
            MineWayFragment.newInstance(
                WayState.AUDITING.value
            )
        )
        fragments.add(
            MineWayFragment.newInstance(
                WayState.REFUSE.value
            )
        )
        // No page of three can have more than two neighbours, so a limit of 3 keeps all pages
        // alive across tab switches.
        mineWayVp.setOffscreenPageLimit(3)
        mineWayVp.adapter =
            CommonFPAdapter(
                fragments,
                supportFragmentManager
            )
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.scrollPivotX = 0.8f
        navigator.adapter = object : ScaleNavigatorAdapter(
            tabTitles,
            mineWayVp
        ) {
            override fun getIndicator(context: Context): IPagerIndicator {
                // The cast requires the base adapter to return a LinePagerIndicator; otherwise
                // this throws at runtime.
                val indicator = super.getIndicator(context) as LinePagerIndicator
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
        // The navigator must be set before binding so the pager's scroll callbacks reach it.
        indicator.navigator = navigator
        ViewPagerHelper.bind(
            indicator,
            mineWayVp
        )
    }

    override fun initData() {

    }

    override fun initDaggers() {
    }

}
