// 摸宝后端替身的资源（路子）接口（mobao/resource/api/v1/...）
package com.td.server

fun MobaoServer.wayEndpoints() {
}
