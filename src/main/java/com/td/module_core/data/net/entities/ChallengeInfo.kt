/*
 * Holds one record's text, author fields, media file lists and counters; generated equality
 * compares all nineteen properties.
 */
package com.td.module_core.data.net.entities

data class ChallengeInfo(
    var avatar: String?,
    var content: String?,
    var coursesId: Int?,
    var createTime: String?,
    var forwardNum: Int,
    var id: Int,
    var imageFiles: List<String>?,
    var isFocus: Int?,
    var isUp: Int?,
    var isdel: Int?,
    var name: String?,
    var nickName: String?,
    var phone: String?,
    var replyNum: Int?,
    var soundFiles: List<String>?,
    var upNum: Int,
    var userId: Int,
    var vedioFiles: List<String>?,
    var memGrade: Int?
)
