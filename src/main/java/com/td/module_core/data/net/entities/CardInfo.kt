/*
 * Holds one card's profile, contact, background and deletion fields as nullable mutable
 * properties, with an Int visibility flag for each of five contact fields.
 */
package com.td.module_core.data.net.entities

/**
 * Every property is a var, so equals, hashCode and copy use its current values; the visibility
 * flags default to 1 and cardSwitch to true when a caller omits them.
 */
data class CardInfo(
    var address: String?,
    var avatar: String?,
    var backgroundId: Int?,
    var backgroundUrl: String?,
    var city: String?,
    var company: String?,
    var createTime: Any?,
    var deleteDate: Any?,
    var deleterId: Int?,
    var id: Int?,
    var isDel: Int?,
    var job: String?,
    var products: String?,
    var nickName: String?,
    var pattern: Int? = 1,//名片样式  0.图片 1.文字
    var phone: String?,
    var profile: String?,
    var sex: Int?,
    var userId: Int?,
    var companyVisible: Int? = 1,
    var jobVisible: Int? = 1,
    var phoneVisible: Int? = 1,
    var productsVisible: Int? = 1,
    var addressVisible: Int? = 1,
    var cardSwitch: Boolean? = true
)
