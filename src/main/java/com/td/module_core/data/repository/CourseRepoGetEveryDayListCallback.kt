package com.td.module_core.data.repository

import com.td.module_core.base.BaseBean
import com.td.module_core.data.net.entities.AllKnowInfo

class CourseRepoGetEveryDayListCallback(private val success: (BaseBean<List<AllKnowInfo>>) -> Unit) :
    (BaseBean<List<AllKnowInfo>>) -> Unit {
    override fun invoke(it: BaseBean<List<AllKnowInfo>>) {
        success(it)
    }
}
