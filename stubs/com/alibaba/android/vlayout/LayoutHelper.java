/*
 * 替身：vlayout 的 LayoutHelper。拿得到的 vlayout 1.2.40 依赖旧的 support RecyclerView，这里用 androidx，
 * 所以换成这个替身：子适配器一个接一个竖排，LayoutHelper 只标明布局方式。
 */
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
