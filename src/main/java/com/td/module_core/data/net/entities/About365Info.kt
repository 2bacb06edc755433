package com.td.module_core.data.net.entities

/**
 * @describe 365 身份信息实体
 */
data class About365Info(
    var identityName: String?, // 身份名
    var identityId: Int?, // 身份 ID
    var price: Double?, // 价格
    var type365: Boolean?
)
