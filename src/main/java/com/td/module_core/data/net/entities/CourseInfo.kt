/*
 * Holds one course record as a plain value holder, with no behaviour of its own.
 */
package com.td.module_core.data.net.entities

/**
 * Every property is nullable and mutable, so absent values stay null, and as a data class its
 * equality, hashCode and copy cover all fifteen.
 */
data class CourseInfo(
    var browseNum: Int?,
    var count: Int?,
    var coursesId: Int?,
    var groupId: Int?,
    var name: String?,
    var picUrl: String?,
    var price: Double?,
    var profile: String?,
    var studyNum: Int?,
    var timeLong: Long?,
    var tea_headImage: String?,
    var tea_name: String?,
    var teacher_depict: String?,
    var crowd: Boolean?,
    var type365: Boolean?
)
