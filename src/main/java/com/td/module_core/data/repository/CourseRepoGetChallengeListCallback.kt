package com.td.module_core.data.repository

import com.td.module_core.data.challengeConvertToLocalZone
import com.td.module_core.data.net.entities.ChallengeInfo
import com.td.module_core.data.net.entities.LocalZone

class CourseRepoGetChallengeListCallback(private val success: (List<LocalZone>) -> Unit) :
    (List<ChallengeInfo>) -> Unit {
    override fun invoke(it: List<ChallengeInfo>) {
        success(it.map { info -> challengeConvertToLocalZone(info) }.toMutableList())
    }
}
