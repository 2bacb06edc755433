/*
 * Mutable record of one purchase: course, group, coupon and paid prices, with order number, type
 * codes and ids.
 */
package com.td.module_core.data.net.entities

/**
 * All sixteen properties are nullable and have no defaults, so callers must pass each one.
 */
data class ConsumeInfo(
    var costSort: Int?,
    var couponPrice: Double?,
    var coursesId: Int?,
    var coursesName: String?,
    var coursesPrice: Double?,
    var createTime: String?,
    var groupId: Int?,
    var groupPrice: Double?,
    var groupType: Int?,
    var id: Int?,
    var ordernum: String?,
    var payPrice: Double?,
    var payType: Int?,
    var type: Int?,
    var userCoupon: Int?,
    var userId: Int?
){}
