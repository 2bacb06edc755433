/*
 * Holds a cash record's fields; all nine properties are nullable and mutable.
 */
package com.td.module_core.data.net.entities

data class CashInfo(
    var addTime: String?,
    var cardNo: String?,
    var factMoney: Double?,
    var id: Int?,
    var money: Double?,
    var name: String?,
    var nickName: String?,
    var status: Int?,
    var userId: Int?
)
