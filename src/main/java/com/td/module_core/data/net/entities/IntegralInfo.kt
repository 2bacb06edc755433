package com.td.module_core.data.net.entities

/**
 * Description: 积分信息
 */
data class IntegralInfo(
    var avatar: String?,
    var code: String?,
    var dayScore: Int?,
    var nickName: String?,
    var rankNo: Int?,
    var score: Int?,
    var userId: Int?,
) {
}
