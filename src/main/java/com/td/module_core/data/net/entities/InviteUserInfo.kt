package com.td.module_core.data.net.entities

/**
 * 我邀请的用户
 */
data class InviteUserInfo(
    var userId: Int?,
    var avatar: String?,
    var nickName: String?,
    var memGrade: Int?,
    var code: String?
)
