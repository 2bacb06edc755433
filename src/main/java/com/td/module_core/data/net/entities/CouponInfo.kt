/*
 * Mutable record of one user coupon: amount, name, score, validity times, status, and a selection
 * flag.
 */
package com.td.module_core.data.net.entities

import kotlin.jvm.Transient

/**
 * isSel defaults to false; its Transient backing field is skipped by Java serialization but still
 * counts in equals and copy.
 */
data class CouponInfo(
    var couponMoney: Double?,
    var couponName: String?,
    var couponScore: Int?,
    var createTime: String?,
    var endTime: String?,
    var id: Int?,
    var startTime: String?,
    var status: Int?,
    var userId: Int?,
    var satisfyString: String?,
    @Transient var isSel: Boolean = false,
) {

}
