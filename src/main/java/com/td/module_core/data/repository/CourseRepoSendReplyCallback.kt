package com.td.module_core.data.repository

import com.td.module_core.data.net.entities.CommentInfo

class CourseRepoSendReplyCallback(private val success: (CommentInfo?) -> Unit) :
    (List<CommentInfo>) -> Unit {
    override fun invoke(it: List<CommentInfo>) {
        if (it.isNotEmpty()) {
            success(it[0])
        }
    }
}
