/*
 * 替身：vlayout 的 SingleLayoutHelper（一个占满整行的条目）。拿得到的 vlayout 依赖旧的 support RecyclerView。
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class SingleLayoutHelper extends LayoutHelper {
}
