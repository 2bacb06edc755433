/*
 * 替身：MagicIndicator（hackware1993）的 IPagerIndicator，这里拿不到这个库。
 * 导航器把标题视图交给指示器，并转告翻页位置。
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * The library passes a list of PositionData here, not the title views.
     */
    void onPositionDataProvide(List<View> titleViews);
}
