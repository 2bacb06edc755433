/*
 * Groups five nullable NewsData summaries with a totalNum that starts at 0; totalNum's JVM field
 * is transient, so Java serialization skips it.
 */
package com.td.module_core.data.net.entities

/**
 *    消息数
 */
data class MsgNumInfo(
    var commentDesc: NewsData?,
    var focusDesc: NewsData?,
    var sNewsDesc: NewsData?,
    var replyDesc: NewsData?,
    var thumbsUpDesc: NewsData?,
    @Transient var totalNum: Int = 0
)
{
    /**
     * Every field has a default, so NewsData() gives empty strings, count 0 and null type, userId
     * and giveId.
     */
    data class NewsData(
        var msg: String? = "",
        var createTime: String? = "",
        var nickName: String? = "",
        var count: Int? = 0,
        var type: Int? = null,
        var userId: Int? = null,
        var giveId: Int? = null
    )
}
