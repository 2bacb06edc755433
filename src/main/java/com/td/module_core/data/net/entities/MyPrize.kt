/*
 * Holds one prize record with id, name, created text and status code, none nullable.
 */
package com.td.module_core.data.net.entities

data class MyPrize(
    var id: Int,
    var prizeName: String,
    var created: String,
    var status: Int
)
