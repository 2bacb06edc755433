// 摸宝后端替身的资讯详情与打赏接口（mobao/zixun_good/v2/...、reward/...）
package com.td.server

fun MobaoServer.infoEndpoints() {
}
