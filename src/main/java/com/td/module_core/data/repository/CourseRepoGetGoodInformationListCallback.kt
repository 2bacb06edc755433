package com.td.module_core.data.repository

object CourseRepoGetGoodInformationListCallback : (Int?) -> Unit {
    override fun invoke(code: Int?) {

    }
}
