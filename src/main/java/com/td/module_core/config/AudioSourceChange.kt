package com.td.module_core.config

/**
 * 正在播放的音源变了
 */
data class AudioSourceChange(var sourceId: Int, var sourceUrl: String)
