/*
 * 替身：MagicIndicator（hackware1993）的 IPagerTitleView，这里拿不到这个库。
 * 导航器在选中/取消选中、翻页进入/离开（percent 0..1）时通知标题。
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
