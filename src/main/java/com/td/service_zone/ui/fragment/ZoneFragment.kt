/*
 * Builds a three-tab zone screen: a ViewPager of ZoneChildFragment pages for the new, follow and
 * hot types, with a MagicIndicator tab strip bound to it. It also has an add button that opens
 * SendZoneActivity. Tab titles and pages are added in the same order, so title i labels page i.
 */
package com.td.service_zone.ui.fragment

import android.content.Intent
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.ScaleNavigatorAdapter
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.ZoneType
import com.td.module_core.utils.clickWithTrigger
import com.td.service_base.ui.fragment.ZoneChildFragment
import com.td.service_zone.R
import com.td.service_zone.ui.activity.SendZoneActivity

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ZoneFragment : BaseFragment() {


    /**
     * Page list handed to CommonFPAdapter; its order must match tabTitles.
     */
    private val fragments = ArrayList<Fragment>()

    private lateinit var tabTitles: ArrayList<String>


    override fun getLayoutId(): Int {
        return R.layout.zone_fragment
    }

    override fun initDaggers() {

    }

    override fun initData() {

    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.addZone).clickWithTrigger {
            val intent = Intent()
            // context!! throws if the fragment is no longer attached when the click arrives.
            intent.setClass(context!!, SendZoneActivity::class.java)
            startActivity(intent)
        }

        tabTitles = ArrayList()
        tabTitles.add(resources.getString(R.string.tab_title_new))
        tabTitles.add(resources.getString(R.string.tab_title_follow))
        tabTitles.add(resources.getString(R.string.tab_title_hot))

        // Same order as the titles above: index 0 is new, 1 is follow, 2 is hot.
        fragments.add(ZoneChildFragment.newInstance(ZoneType.ZONE_TYPE_NEW))
        fragments.add(ZoneChildFragment.newInstance(ZoneType.ZONE_TYPE_FOLLOW))
        fragments.add(ZoneChildFragment.newInstance(ZoneType.ZONE_TYPE_HOT))

        requireView().findViewById<ViewPager>(R.id.zonePager).apply {
            // With three pages, a limit of 2 keeps every page alive; on page 0, pages 1 and 2 stay
            // within two positions.
            offscreenPageLimit = 2
        }.adapter = CommonFPAdapter(fragments, childFragmentManager)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.8f
        val mCommonNavigatorAdapter = ScaleNavigatorAdapter(tabTitles, requireView().findViewById<ViewPager>(R.id.zonePager))
        commonNavigator.adapter = mCommonNavigatorAdapter
        requireView().findViewById<MagicIndicator>(R.id.indicator).navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.indicator), requireView().findViewById<ViewPager>(R.id.zonePager))

    }

}
