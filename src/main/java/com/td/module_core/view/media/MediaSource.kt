/*
 * Holds one playable media item: its id, access flags, type, URLs, display name, selection state
 * and optional activity id.
 */
package com.td.module_core.view.media

data class MediaSource(
    var sourceId: Int,
    var isFree: Boolean,
    var playAuth: Boolean,
    var sourceType: SourceType,
    var sourceUrl: String?,
    var sourceName: String,
    var coverUrl: String,
    var isSelected: Boolean = false, // 是否被选中
    var canAudition: Boolean = false, // 是否能试听
    var activityId: Int? = null
)
