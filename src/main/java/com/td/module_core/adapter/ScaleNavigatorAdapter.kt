/*
 * Feeds MagicIndicator's CommonNavigator with one ScaleTransitionPagerTitleView per title and a
 * single line indicator. The index of each title is also the ViewPager page it selects, so the
 * titles and the pages line up by position. All text colours, the text size and the indicator's
 * measurements come from colour and dimension resources.
 */
package com.td.module_core.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.td.module_core.R
import com.td.module_core.utils.px2sp
import com.td.module_core.view.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 选中标题放大的导航栏适配器，点击标题切换页面
 */
open class ScaleNavigatorAdapter(private val titles: List<String>, private val viewPager: ViewPager) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ScaleTransitionPagerTitleView(context)
        titleView.text = titles[index]
        // getDimension returns pixels. Dividing by scaledDensity turns them back into sp, the unit
        // that the textSize setter expects, so the user's font scale is not applied twice.
        titleView.textSize = px2sp(context, R.dimen.sp_16).toFloat()
        titleView.normalColor = ContextCompat.getColor(context, R.color.normalTextColor)
        titleView.selectedColor = ContextCompat.getColor(context, R.color.titleColor)
        // A click only sets the ViewPager's current item to this title's index.
        titleView.setOnClickListener { viewPager.currentItem = index }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth instead of matching the title's
        // width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.yOffset = context.resources.getDimension(R.dimen.dp_5)
        indicator.lineHeight = context.resources.getDimension(R.dimen.dp_2)
        indicator.lineWidth = context.resources.getDimension(R.dimen.dp_17)
        indicator.roundRadius = context.resources.getDimension(R.dimen.dp_1)
        // A single colour, so the line looks the same under every page.
        indicator.setColors(ContextCompat.getColor(context, R.color.colorControlNormal))
        return indicator
    }
}
