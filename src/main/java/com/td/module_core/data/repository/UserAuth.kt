package com.td.module_core.data.repository

/**
 * 授权信息
 */
object UserAuth {

    /** 用户信任标识 */
    var token: String = ""

    /** 用户ID */
    var userId: String = ""

    /** 登录code */
    var code: String = ""

    /** 上次登录的手机 */
    var lastLoginPhone: String = ""

}
