/*
 * Holds a score and a rank number, both nullable Ints.
 */
package com.td.module_core.data.net.entities

data class MineRankingInfo(
    var score: Int?,
    var rankNo: Int?
)
