/*
 * Supplies the tab strip for a ViewPager: the navigator builds getCount tabs, asks getTitleView
 * for one text tab per title index, and asks getIndicator for the one underline drawn beneath the
 * selected tab. Tapping a tab writes its index back to the held ViewPager, so the titles list must
 * stay in page order and match the pager's page count.
 */
package com.td.service_mine

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.td.module_core.R
import com.td.module_core.utils.px2sp
import java.util.ArrayList
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class IntegralNavigatorAdapter(
    private val titles: ArrayList<String>,
    private val viewPager: ViewPager
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.textSize = px2sp(context, R.dimen.sp_16).toFloat()
        simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.black)
        // Normal and selected colors are the same resource, so the text stays black and the
        // selected tab is marked only by the indicator line.
        simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.black)
        simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener captures this tab's index, so a tap on the third tab sets
                // currentItem to 2.
                viewPager.currentItem = index
            }
        })
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        // MODE_EXACTLY makes the line exactly lineWidth wide (the dp_60 dimension here) instead of
        // following the title text width.
        linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
        linePagerIndicator.xOffset = context.resources.getDimension(R.dimen.dp_0)
        linePagerIndicator.yOffset = context.resources.getDimension(R.dimen.dp_11)
        linePagerIndicator.startInterpolator = AccelerateInterpolator()
        linePagerIndicator.endInterpolator = DecelerateInterpolator(1.6f)
        linePagerIndicator.lineHeight = context.resources.getDimension(R.dimen.dp_1)
        linePagerIndicator.lineWidth = context.resources.getDimension(R.dimen.dp_60)
        linePagerIndicator.roundRadius = context.resources.getDimension(R.dimen.dp_1)
        linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.colorControlNormal))
        return linePagerIndicator
    }
}
