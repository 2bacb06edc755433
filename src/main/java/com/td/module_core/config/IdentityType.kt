package com.td.module_core.config

/**
 * @param value Int  身份类型 3-认证用户
 */
enum class IdentityType(val value: Int) {
    IDENTITY_TYPE_LOGIN(-1),
    IDENTITY_TYPE_AUTH(3),
}
