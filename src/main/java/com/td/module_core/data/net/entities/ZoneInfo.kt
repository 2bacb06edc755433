package com.td.module_core.data.net.entities

/**
 *<pre>
 *desc   ://圈子
 *</pre>
 */
data class ZoneInfo(
    var avatar: String?,
    var content: String?,
    var createTime: String?,
    var fileList: List<String>?,
    var videoList: List<String>?,
    var forwardNum: Int = 0,
    var id: Int,
    var isFocus: Int?,
    var isUp: Int?,
    var nickName: String?,
    var replyNum: Int?,
    var upNum: Int = 0,
    var userId: Int,
    var memGrade: Int?,           //会员类型
    var communeName: String?      //圈子名称
)
