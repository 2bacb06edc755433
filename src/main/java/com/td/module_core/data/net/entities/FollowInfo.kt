/*
 * Mutable user record in which account and communeId are typed Any?, so readers must check their
 * runtime type.
 */
package com.td.module_core.data.net.entities

data class FollowInfo(
    var account: Any?,
    var avatar: String?,
    var code: String?,
    var communeId: Any?,
    var isFoucs: Int?,
    var nickName: String?,
    var profile: String?,
    var userId: Int?
)
