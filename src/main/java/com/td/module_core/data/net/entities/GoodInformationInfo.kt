package com.td.module_core.data.net.entities

/*
 * 资讯数据类型
 */
data class GoodInformationInfo(
    var avatar: String?,//社区头像
    var browseNum: Int?,//资讯浏览量
    var content: String?, //资讯正文
    var createTime: String?, //创建时间
    var id: Int?,
    var nickName: String?, //昵称
    var picUrl: String?, //资讯封面图
    var replyNum: Int?,//资讯回复量
    var sortId: Int?,//资讯分类id
    var sortName: String?,//资讯分类名称
    var title: String?,//资讯标题
    var updateTime: String?,
    var userId: Int?,//用户id
    var voiceTitle: String?,//多模块标题
    var voiceUrl: String?//视频url
)
