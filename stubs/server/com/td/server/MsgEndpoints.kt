// 摸宝后端替身的消息接口（mobao/news/...）
package com.td.server

fun MobaoServer.msgEndpoints() {
}
