package com.td.module_core.data.net.entities

/**
 * 界面使用的圈子数据（圈子和挑战都转换成它）
 */
data class LocalZone(
    var avatar: String?,
    var content: String?,
    var createTime: String?,
    var imageList: List<String>?,
    var videoUrl: String?,
    var forwardNum: Int,
    var id: Int,
    var isFocus: Int?,
    var isUp: Int?,
    var nickName: String?,
    var replyNum: Int?,
    var upNum: Int,
    var userId: Int,
    var memGrade: Int?,           //会员类型
    var communeName: String?      //圈子名称
)
