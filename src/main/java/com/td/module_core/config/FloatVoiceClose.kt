package com.td.module_core.config

/**
 * @param isOpen Boolean 悬浮播放窗是否还开着
 */
data class FloatVoiceClose(var isOpen: Boolean)
