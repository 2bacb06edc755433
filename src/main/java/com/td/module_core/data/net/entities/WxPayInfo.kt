package com.td.module_core.data.net.entities

/**
 *<pre>
 *desc   ://微信支付返回信息
 *</pre>
 */
data class WxPayInfo(
    var packageValue: String?,
    var appId: String?,
    var msg: String?,
    var nonceStr: String?,
    var partnerId: String?,
    var prepayId: String?,
    var sign: String?,
    var timeStamp: String?
)
