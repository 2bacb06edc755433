package com.td.module_core.data.net.entities

/**
 * Description: 用户任务信息
 */
data class IntegralTaskInfo(
    var id: Int?,
    var isAccomplish: Boolean?,
    var price: Int?,
    var priceDesc: String?,
    var type: Int?
) {
}
