/*
 * Holds one system message record with nullable, mutable fields.
 */
package com.td.module_core.data.net.entities

/**
 * As a data class, equality compares all six fields.
 */
data class SysMsgInfo(
    var content: String?,
    var createTime: String?,
    var id: Int?,
    var title: String?,
    var uId: String?,
    var updateTime: String?
)
