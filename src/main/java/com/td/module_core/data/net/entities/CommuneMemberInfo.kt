/*
 * Member profile with nullable fields; president is typed Any?, so readers must check its type
 * before use.
 */
package com.td.module_core.data.net.entities

data class CommuneMemberInfo(
    var partnerTypeName: String?,
    var avatar: String?,
    var nickName: String?,
    var userId: Int?,
    var memGrade: Int?,
    var president: Any?
)
