/*
 * Kind of a media source; UNKNOWN marks content that cannot be played.
 */
package com.td.module_core.view.media

enum class SourceType {
    AUDIO,
    VIDEO,
    UNKNOWN // 未购买，不能播放
}
