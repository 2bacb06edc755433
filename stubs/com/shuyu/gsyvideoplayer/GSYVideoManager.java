/*
 * 替身：GSYVideoPlayer 的 GSYVideoManager（库在这里拿不到）。记着正在播放和全屏中的播放器，
 * releaseAllVideos 让正在播放的回到初始状态，backFromWindowFull 退出全屏。没有缓存可清。
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    public static StandardGSYVideoPlayer playing;
    public static StandardGSYVideoPlayer full;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void clearAllDefaultCache(Context context) {
    }

    public static void releaseAllVideos() {
        if (playing != null) playing.onVideoReset();
        playing = null;
    }

    public static boolean isFullState(Activity activity) {
        // The activity is ignored and only the static field is checked; the library looks in that
        // activity's window.
        return full != null;
    }

    public static boolean backFromWindowFull(Context context) {
        if (full == null) return false;
        full.onBackFullscreen();
        return true;
    }
}
