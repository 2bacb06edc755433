/*
 * Price entry with id and type; isSel defaults to false and counts in equals.
 */
package com.td.module_core.data.net.entities

data class PriceInfo(
    var id: Int?,
    var price: Double?,
    var type: Int?,
    var isSel:Boolean = false
)
