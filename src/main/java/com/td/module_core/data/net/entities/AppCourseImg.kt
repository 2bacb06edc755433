/*
 * Carries course and free-course image names and paths; every field except course365_name defaults
 * to null.
 */
package com.td.module_core.data.net.entities

data class AppCourseImg(
    var course365_name: String?,
    var course365_path: String?=null,
    var course365_free_name: String?=null,
    var course365_free_path: String?=null,
    var coursesFreeId: Int?=null
)
