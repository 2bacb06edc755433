package com.td.module_core.data.net.entities

/**
 * <title>题目信息</title>
 */
data class QuestionInfo(
    var answerId: Int?,
    var tagId: Int?,
    var title: String?,
    var content: String?
)
