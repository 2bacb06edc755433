package com.td.module_core.data.net.entities

data class InformationDetail( //资讯内容
    var avatar: String?, // string 发布者头像
    var browseNum: Int?, // integer 浏览数
    var content: String?, // string 内容
    var createTime: String?, // string 发布时间
    var forwardNum: Int?, // integer 转发数
    var id: Int?, // 资讯Id
    var isCollect: Int?, // 是否收藏
    var isFocus: Int?, // 是否关注
    var nickName: String?, // string 发布者名称
    var picUrl: String?, // string 发布图片
    var replyNum: Int?, // integer 回复数
    var title: String?, // string 标题
    var updateTime: String?, // string 最后修改时间
    var upNum: Int?, // integer 点赞数
    var isUp: Int?, // 是否点赞
    var userId: Int?, // integer 发布者Id
    var voiceTitle: String?, // string 语音标题
    var voiceUrl: String?, // string 语音路径
    var ziXunType: Int? // 资讯类型
)
