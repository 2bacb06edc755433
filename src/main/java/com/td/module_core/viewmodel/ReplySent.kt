package com.td.module_core.viewmodel

import com.td.module_core.data.net.entities.CommentInfo

class  ReplySent(private val success: (comment: CommentInfo) -> Unit): (CommentInfo) -> Unit {
    override fun invoke(it: CommentInfo) {
        success(it)
    }
}
