// 摸宝后端替身的 365 会员接口（mobao/course365/...）
package com.td.server

fun MobaoServer.moneyEndpoints() {
}
