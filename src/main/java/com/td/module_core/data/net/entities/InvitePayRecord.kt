/*
 * Holds one invite payment record with user, course and membership fields; every property is a
 * nullable var, so readers must null-check each one.
 */
package com.td.module_core.data.net.entities

data class InvitePayRecord(
    var addTime: String?,
    var avatar: String?,
    var cashIcon: String?,
    var code: String?,
    var coursesId: Int?,
    var coursesName: String?,
    var memGrade: Int?,
    var memIcon: String?,
    var nickName: String?,
    var payPrice: Double?,
    var userId: Int?,
)
