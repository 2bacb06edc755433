package com.td.module_core.view.media.video

interface UpdateStartListener {
    fun changed(isPlaying: Boolean)
}
