/*
 * Holds one comment's fields together with a list of nested ReplyTwo replies; every field is
 * mutable, and all but replyid and upNum are nullable, while upNum alone defaults to 0 when
 * omitted.
 */
package com.td.module_core.data.net.entities

//评论列表
data class CommentInfo(
    var avatar: String?,
    var content: String?,
    var isFocus: Int?,
    var isUp: Int?,
    var nickName: String?,
    var replyNum: Int?,
    var replyTwoList: MutableList<ReplyTwo>?,
    var replyid: Int,
    var replytime: String?,
    var topicid: Int?,
    var topictype: Int?,
    var upNum: Int = 0,
    var userid: Int?
) {
    /**
     * One entry of replyTwoList; all its fields are nullable with no defaults, so each must be
     * passed, possibly as null, on construction.
     */
    data class ReplyTwo(
        var avatar: String?,
        var commentId: Int?,
        var content: String?,
        var createTime: String?,
        var delId: Int?,
        var forNickName: String?,
        var forUserId: Int?,
        var id: Int?,
        var nickName: String?,
        var replyid: Int?,
        var type: Int?,
        var userId: Int?
    )
}
