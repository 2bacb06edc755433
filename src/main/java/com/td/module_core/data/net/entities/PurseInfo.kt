/*
 * Holds nullable balance figures: buySum, money and rechargeSum.
 */
package com.td.module_core.data.net.entities

data class PurseInfo(
    var buySum: Double?,
    var money: Double?,
    var rechargeSum: Double?,
)
