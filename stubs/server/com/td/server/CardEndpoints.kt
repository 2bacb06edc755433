// 摸宝后端替身的名片与邀请接口（mobao/visitingCard/...、mine/findUserInviteCode）
package com.td.server

fun MobaoServer.cardEndpoints() {
}
