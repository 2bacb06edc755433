/*
 * Single-method callback telling listeners whether the video player is now playing.
 */
package com.td.module_core.view.media.video

fun interface UpdateStartListener {
    fun changed(isPlaying: Boolean)
}
