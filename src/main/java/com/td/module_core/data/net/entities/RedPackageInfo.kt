package com.td.module_core.data.net.entities

/**
 * <title>进度详情</title>
 */
data class RedPackageInfo(
    var endTime: String?,
    var loginnum: Int?,
    var name: String?,
    var score: Int?,
    var startTime: String?,
    var type: Int?
)
