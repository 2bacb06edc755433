package com.td.module_core.data.net.entities

/**
 * @describe 活动课程实体
 */
data class ActivityCourse(
    var activityCover: String?, // 封面
    var activityId: Int?, // 活动 ID
    var activityType: Int?, // 活动类型
    var coursePrice: Double?, // 课程价格
    var coursesId: Int?, // 课程 ID
    var endTime: String?, // 结束时间
    var name: String?, // 名称
    var price: Double?, // 价格
    var activityTag: String? // 活动标签
)
