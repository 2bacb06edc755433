/*
 * 替身：GSYVideoPlayer 的显示比例设置（库在这里拿不到）。
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        // The value is only stored; the library applies it to video scaling.
        showType = type;
    }
}
