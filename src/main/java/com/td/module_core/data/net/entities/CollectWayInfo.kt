/*
 * Holds one resource record with its user's name and picture, all nullable, with times kept as
 * unparsed strings.
 */
package com.td.module_core.data.net.entities

data class CollectWayInfo(
    var browseNum: Int?,
    var coverPic: String?,
    var createId: Int?,
    var createTime: String?,
    var isDel: Int?,
    var isPass: Int?,
    var resId: Int?,
    var resName: String?,
    var saveState: Int?,
    var sortId: Int?,
    var updateTime: String?,
    var userName: String?,
    var headPic: String?,
    var userId: Int?
)
