/*
 * Wraps one non-null Int, lotteryNum, in a mutable data class.
 */
package com.td.module_core.data.net.entities

data class MyPrizelotteryNum(
    var lotteryNum: Int
)
