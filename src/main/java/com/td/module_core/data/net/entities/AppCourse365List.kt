/*
 * Holds a course summary; every field has a default, so it builds with no arguments.
 */
package com.td.module_core.data.net.entities

data class AppCourse365List(
        var teacherName: String? = null, //老师名称
        var courseCover: String? = null, //封面
        var browseNum: Int = 0, //浏览人数
        var courseId: Int = 0   //课程id
)
