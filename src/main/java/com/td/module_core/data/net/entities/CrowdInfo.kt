/*
 * Mutable record of twelve nullable values with no defaults, so every constructor call must pass
 * each one; times are strings and prize is a Double.
 */
package com.td.module_core.data.net.entities

data class CrowdInfo(
    var courseId: Int?,
    var courseName: String?,
    var createTime: String?,
    var crowState: Int?,
    var fundId: Int?,
    var picUrl: String?,
    var prize: Double?,
    var profile: String?,
    var recId: Int?,
    var runningState: Int?,
    var studyNum: Int?,
    var count: Int?
)
