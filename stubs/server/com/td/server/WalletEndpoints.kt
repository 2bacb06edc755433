// 摸宝后端替身的钱包接口：充值、消费记录、提现、收益
package com.td.server

fun MobaoServer.walletEndpoints() {
}
