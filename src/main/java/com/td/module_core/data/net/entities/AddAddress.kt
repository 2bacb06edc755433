package com.td.module_core.data.net.entities

/**
 * @describe 地址新增结果实体
 */
data class AddAddress(
    var shippingId: Int // 地址 ID
)
