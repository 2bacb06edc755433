/*
 * One nullable payment record: course and user ids, payPrice and receiptorPrice, type codes and
 * timestamps.
 */
package com.td.module_core.data.net.entities

/**
 * The timestamps stay plain strings, since nothing here parses them.
 */
data class ProfitInfo(
    var coursesId: Int?,
    var coursesName: String?,
    var createTime: String?,
    var id: Int?,
    var payPrice: Double?,
    var receiptorId: Int?,
    var receiptorPrice: Double?,
    var receiptorType: Int?,
    var roleName: String?,
    var type: Int?,
    var updateTime: String?,
    var userId: Int?,
    var userName: String?,
)
