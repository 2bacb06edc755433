/*
 * Holds one commune's detail fields, including the focus flag and memGrade; all nine properties
 * are nullable.
 */
package com.td.module_core.data.net.entities

data class CommuneDetailInfo(
    var avatar: String?,
    var content: String?,
    var focus: Boolean?,
    var id: Int?,
    var name: String?,
    var picUrl: String?,
    var presidentName: String?,
    var userId: Int?,
    var memGrade:Int?
)
