// 摸宝后端替身的我的收藏、课程、拼团、众筹接口
package com.td.server

fun MobaoServer.collectEndpoints() {
}
