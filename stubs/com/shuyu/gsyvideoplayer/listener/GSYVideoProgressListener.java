/*
 * 替身：GSYVideoPlayer 的播放进度回调。
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
