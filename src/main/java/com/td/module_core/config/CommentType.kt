/*
 * Maps comment types to integer codes. getCommentType maps a code back and throws
 * NoSuchElementException when no constant has that code.
 */
package com.td.module_core.config

//	评论类型 1-课程 2-资讯 3-空间 4-挑战 5-路径
enum class CommentType(val value: Int) {
    COMMENT_TYPE_COURSE(1),
    COMMENT_TYPE_INFORMATION(2),
    COMMENT_TYPE_ZONE(3),
    COMMENT_TYPE_CHALLENGE(4),
    COMMENT_TYPE_WAY(5)
}

fun Int.getCommentType(): CommentType = CommentType.values().first { it.value == this }
