// 摸宝后端替身的抽奖接口（mobao/prize/...）
package com.td.server

fun MobaoServer.prizeEndpoints() {
}
