package com.td.module_core.config

/**
 * @param isChanged Boolean true时首页需要刷新
 */
data class HomeCommentUpdate(var isChanged: Boolean = true)
