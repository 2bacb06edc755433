/*
 * Commune record of nullable, mutable properties, so any field may be absent; being a data class
 * gives it value equality, copy and toString.
 */
package com.td.module_core.data.net.entities

data class CommuneInfo(
    var account: String?,
    var apartNum: Int?,
    var cityFatherId: Int?,
    var cityFatherName: String?,
    var cityId: Int?,
    var cityName: String?,
    var createTime: String?,
    var id: Int?,
    var name: String?,
    var phoneNum: String?
)
