// 摸宝后端替身的评论接口（mobao/reply/...）
package com.td.server

fun MobaoServer.commentEndpoints() {
}
