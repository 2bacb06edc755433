package com.td.module_core.data.repository

object CourseRepoGetCourseInfoListCallback : (Int?) -> Unit {
    override fun invoke(code: Int?) {

    }
}
