package com.td.module_core.data.repository

/**
 * 用户必要信息
 */
object UserSingleInfo {

    /** 用户ID */
    var userId: Int? = 0

    /** 用户昵称 */
    var nickName: String? = ""

    /** 用户头像 */
    var avatar: String? = ""

    /** 清空用户信息 */
    fun clear() {
        userId = 0
        nickName = ""
        avatar = ""
    }

}
