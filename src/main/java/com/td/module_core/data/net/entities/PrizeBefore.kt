/*
 * Prize record whose id, name and type are all non-null.
 */
package com.td.module_core.data.net.entities

data class PrizeBefore constructor(
    var id: Int,
    var prizeName: String,//奖品名称
    var prizeType: String
)
