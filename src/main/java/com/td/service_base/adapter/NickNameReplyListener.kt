/*
 * Callback fired with a reply's id, target user id and nickname.
 */
package com.td.service_base.adapter

/**
 * 回复超链接
 */
interface NickNameReplyListener{
    fun reply(replyId: Int?, toUserId: Int, toUserNickName: String)
}
