/*
 * Ordinals run from 0 for ALL_KNOW to 7 for ACTIVITY, so reordering the constants changes every
 * passed value.
 */
package com.td.module_core.config

//	首页课程分类（按序号传递）
enum class CourseType {
    ALL_KNOW,
    TUTOR,
    CAPITAL,
    FILM,
    INFORMATION,
    FREE,
    SERVICE_365,
    ACTIVITY
}
