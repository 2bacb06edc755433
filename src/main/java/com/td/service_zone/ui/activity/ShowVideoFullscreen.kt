/*
 * Fullscreen-button handler that calls startWindowFullscreen on the VideoView given at
 * construction, passing the observer's activity, false and true.
 */
package com.td.service_zone.ui.activity

import android.widget.ImageView
import com.td.module_core.view.media.video.VideoView

/**
 * Shows the video in fullscreen.
 */
internal class ShowVideoFullscreen(
    private val observer: ZoneDetailObserver,
    private val videoView: VideoView
) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        videoView.startWindowFullscreen(observer.activity, false, true)
    }
}
