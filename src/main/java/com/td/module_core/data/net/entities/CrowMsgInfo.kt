/*
 * Three mutable, nullable values that all default to null, so construction needs no arguments.
 */
package com.td.module_core.data.net.entities

data class CrowMsgInfo(
    var isRead: Int? = null,
    var infoDesc: String? = null,
    var infoType: Int? = null
)
