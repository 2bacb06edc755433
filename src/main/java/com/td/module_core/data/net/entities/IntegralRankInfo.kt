/*
 * Plain data holder for a ranking result: a list of entries plus userNum and userPoint, all
 * nullable.
 */
package com.td.module_core.data.net.entities

/**
 * Description: 排行榜
 */
data class IntegralRankInfo(
    var list: List<RankInfo>?,
    var userNum: Int?,
    var userPoint: Int?
) {
    /**
     * One element of list; every field may be null, so readers must handle missing values.
     */
    data class RankInfo(
        var avatar: String?,
        var nickName: String?,
        var point: Int?,
        var userId: Int?,
    )
}
