// 摸宝后端替身的客服问答与公社接口（mobao/question/...、community/...）
package com.td.server

fun MobaoServer.helpEndpoints() {
}
