/*
 * Holds one record's values as nullable properties, with times kept as unparsed strings and flags
 * kept as integers.
 */
package com.td.module_core.data.net.entities

/**
 * The generated equals and hashCode use every var, so reassigning one changes both.
 */
data class CollectInformationInfo(
    var avatar: String?,
    var browseNum: Int?,
    var content: String?,
    var createTime: String?,
    var id: Int?,
    var isdel: Int?,
    var nickName: String?,
    var picUrl: String?,
    var saveState: Int?,
    var sortId: Int?,
    var title: String?,
    var updateTime: String?,
    var userId: Int?,
    var voiceTitle: String?,
    var voiceUrl: String?
)
