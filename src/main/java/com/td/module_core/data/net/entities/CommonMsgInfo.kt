/*
 * Holds one message record; every property is a nullable var, so missing values stay null.
 */
package com.td.module_core.data.net.entities

data class CommonMsgInfo(
    var avatar: String?,
    var content: String?,
    var createTime: String?,
    var infoDesc: String?,
    var infoImage: String?,
    var infoid: Int?,
    var nickName: String?,
    var type: Int?,
    var userId: Int?
)
