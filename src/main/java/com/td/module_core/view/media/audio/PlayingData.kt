/*
 * Mutable record of one audio source, which by default plays as a course, starts playing and has
 * no activity id.
 */
package com.td.module_core.view.media.audio

data class PlayingData(
    var sourceId: Int,
    var sourceUrl: String,
    var sourceName: String,
    var coverUrl: String,
    var playWay: PlayWay = PlayWay.COURSE,
    var isPlaying: Boolean = true,
    var activityId: Int? = null
)
