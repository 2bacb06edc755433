package com.td.module_core.data.net.entities

/**
 * 我的积分列表
 */
data class IntegralDetail(
    var courseId: Int, // 课程id
    var id: Int, // 积分列表id
    var keyWord: String, // 关键字
    var type: Int, // 操作类型
    var userId: Int, // 用户id
    var score: Int, // 使用或者获得的积分
    var scoreDesc: String, // 积分说明
    var createTime: String // 创建时间
)
