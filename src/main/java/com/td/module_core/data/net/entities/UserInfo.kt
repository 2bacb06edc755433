package com.td.module_core.data.net.entities

/**
 * 用户信息
 */
data class UserInfo(
    var userId: Int?,
    var nickName: String?,
    var avatar: String?,
    var memGrade: Int?,             //会员类型
    var score: Int?,                //积分
    var code: String?,              //邀请码
    var fansNum: Int?,
    var focusNum: Int?,
    var dynamicNum: Int?,
    var collectNum: Int?,
    var isSign: Int?,
    var identityId: Int?,
    var money: Double?,
    var incomeSum: Double?,
    var inviteGiverScore: Int?,
    var numberOfInvitations: Int?,
    var raito: Double?,
    var cardSwitch: Boolean?,
    var isFocus: Int?,
    var freezeIntegral: Double?     //冻结的积分
)
