package com.td.module_core.data.net.entities

/*
 * 我的关注和粉丝关注
 */
data class FollowMsgInfo(
    var avatar: String?,
    var createTime: String?,
    var isFocus: Int?,  //是否关注：0未关注，1已关注
    var nickName: String?,
    var userId: Int?
)
