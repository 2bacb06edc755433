/*
 * Holds the current user's id, nickname and avatar in process-wide memory with plain getters and
 * setters; clear() resets them to 0 and empty strings rather than null.
 */
package com.td.module_core.data.repository

/**
 * 用户必要信息
 */
object UserSingleInfo {

    /** 用户ID */
    private var userId: Int? = 0
    fun getUserId() = userId
    fun setUserId(userId: Int?) { this.userId = userId }

    /** 用户昵称 */
    private var nickName: String? = ""
    fun getNickName() = nickName
    fun setNickName(nickName: String?) { this.nickName = nickName }

    /** 用户头像 */
    private var avatar: String? = ""
    fun getAvatar() = avatar
    fun setAvatar(avatar: String?) { this.avatar = avatar }

    /** 清空用户信息 */
    fun clear() {
        userId = 0
        nickName = ""
        avatar = ""
    }

}
