package com.td.module_core.config

/**
 * @param value Int  登录类型 2-微信 3-QQ
 */
enum class LoginType(val value: Int) {
    LOGIN_TYPE_WX(2),
    LOGIN_TYPE_QQ(3)
}
