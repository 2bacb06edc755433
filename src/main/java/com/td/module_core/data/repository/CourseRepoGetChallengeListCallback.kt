package com.td.module_core.data.repository

import com.td.module_core.data.challengeConvertToLocalZone
import com.td.module_core.data.net.entities.ChallengeInfo

class CourseRepoGetChallengeListCallback(private val success: (MutableList<ChallengeInfo>) -> Unit) :
    (List<ChallengeInfo>) -> Unit {
    override fun invoke(it: List<ChallengeInfo>) {
        success(it.map { info -> challengeConvertToLocalZone(info) }.toMutableList())
    }
}
