/*
 * Holds one record of eleven nullable, mutable fields, so any of them may be absent; equals,
 * hashCode and copy cover all eleven.
 */
package com.td.module_core.data.net.entities

data class RecGroupInfo(
    var allJoin: Int?,
    var alreadyJoin: Int?,
    var avatar: String?,
    var coursesId: Int?,
    var endTime: String?,
    var groupId: Int?,
    var groupPrice: Double?,
    var isGroup: Boolean?,
    var isInitiator: Int?,
    var nickName: String?,
    var userId: Int?
)
