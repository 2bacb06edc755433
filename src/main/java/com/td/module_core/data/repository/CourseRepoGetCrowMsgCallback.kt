package com.td.module_core.data.repository

import com.td.module_core.data.net.entities.CrowMsgInfo

class CourseRepoGetCrowMsgCallback(private val success: (CrowMsgInfo?) -> Unit) :
    (List<CrowMsgInfo>) -> Unit {
    override fun invoke(it: List<CrowMsgInfo>) {
        if (it.isNotEmpty()) {
            success(it[0])
        }
    }
}
