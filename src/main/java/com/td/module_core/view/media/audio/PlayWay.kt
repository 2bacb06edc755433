/*
 * Playback kind; the floating player navigates only for COURSE audio.
 */
package com.td.module_core.view.media.audio

enum class PlayWay {
    COURSE,
    ALL_KNOW
}
