/*
 * Holds a login result: token, user id, phone and code, each nullable and mutable.
 */
package com.td.module_core.data.net.entities

data class LoginInfo(
    var token: String?,
    var userId:Int?,
    var phone: String?,
    var code: String?
)
