/*
 * Holds one commune's listing fields, including population, money and president name; all eleven
 * properties are nullable vars, and data-class equality compares every one.
 */
package com.td.module_core.data.net.entities

data class Commune2Info(
    var account: String?,
    var cityName: String?,
    var communePopulation: Int?,
    var createTime: String?,
    var id: Int?,
    var money: Double?,
    var name: String?,
    var phoneNum: String?,
    var presidentName: String?,
    var picUrl: String?,
    var recommendedRoday: Boolean?
)
