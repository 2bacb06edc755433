package com.td.module_core.data.repository

object CourseRepoGetMyCourseInfoListCallback : (Int?) -> Unit {
    override fun invoke(code: Int?) {

    }
}
