package com.td.module_core.data.net.entities

/**
 * 导师课程的身份校验
 */
data class LoadEntity(
    var type365: Boolean
)
