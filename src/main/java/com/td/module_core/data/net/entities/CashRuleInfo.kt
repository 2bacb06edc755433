/*
 * Holds two nullable amounts and a nullable description text.
 */
package com.td.module_core.data.net.entities

data class   CashRuleInfo(
    var cashSet: Double?,
    var money: Double?,
    var withdrawDesc: String?
)
