/*
 * Holds one course resource record as a value holder whose fields are all nullable and mutable.
 */
package com.td.module_core.data.net.entities

/**
 * Unlike in CourseInfo, timeLong here is an Int rather than a Long; equality, hashCode and copy
 * cover all sixteen properties.
 */
data class CourseSrcInfo(
    var coursesId: Int?,
    var depict: String?,
    var id: Int?,
    var isdel: Int?,
    var pptUrl: String?,
    var sort: Int?,
    var soundUrl: String?,
    var state: Int?,
    var isCollect: Boolean?,
    var subTime: Long?,
    var timeLong: Int?,
    var type: Int?,
    var updateTime: Long?,
    var videoName: String?,
    var videoTimeLong: Int?,
    var videoUrl: String?
)
