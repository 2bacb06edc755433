// 摸宝后端替身的支付与优惠券接口（mobao/pay/api/...、coupon/...）
package com.td.server

fun MobaoServer.payEndpoints() {
}
