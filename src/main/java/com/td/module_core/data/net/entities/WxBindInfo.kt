package com.td.module_core.data.net.entities

/**
 *<pre>
 *desc   ://绑定微信账号返回
 *</pre>
 */
data class WxBindInfo(
    var isBound: Boolean?,
    var wxName: String?
)
