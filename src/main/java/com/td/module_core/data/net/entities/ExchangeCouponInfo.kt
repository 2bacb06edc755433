/*
 * Mutable record of nine nullable values with no defaults; all times are kept as strings and money
 * as Double.
 */
package com.td.module_core.data.net.entities

data class ExchangeCouponInfo(
    var createTime: String?,
    var id: Int?,
    var money: Double?,
    var name: String?,
    var score: Int?,
    var status: Int?,
    var updateTime: String?,
    var startTime: String?,
    var validTime: String?
)
