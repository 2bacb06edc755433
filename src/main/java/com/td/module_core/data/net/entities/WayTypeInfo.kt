package com.td.module_core.data.net.entities

/**
 *<pre>
 *desc   ://商家的营销方式信息
 *</pre>
 */
data class WayTypeInfo(
    var isFrozen: Int?,
    var orderBy: Int?,
    var sortId: Int?,
    var sortName: String?,
    var updateTime: String?
)
