package com.td.module_core.data.net.entities

/**
 * <title>问题标签</title>
 */
data class QuestionTag(
    var tagId: Int?,
    var tagName: String?
)
