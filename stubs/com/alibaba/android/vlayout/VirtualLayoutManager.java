/*
 * 替身：vlayout 的 VirtualLayoutManager。拿得到的 vlayout 1.2.40 依赖旧的 support RecyclerView，这里用 androidx。
 * 项目只用 SingleLayoutHelper（整行条目），所以就是竖直的 LinearLayoutManager。
 */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
