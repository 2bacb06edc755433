package com.td.module_core.data.net.entities

/**
 * <title>进度信息</title>
 */
data class RedScoreInfo(
    var loginNum: Int?,
    var score: Int?
)
