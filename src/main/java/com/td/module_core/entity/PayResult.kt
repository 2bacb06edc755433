package com.td.module_core.entity

/**
 * 支付宝 payV2 的返回结果，resultStatus：9000 成功 8000 处理中 4000 失败 6001 取消 ……
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
}
