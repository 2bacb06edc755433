package com.td.module_core.viewmodel

class CommentShielded(private val success: () -> Unit): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        success()
    }

}
