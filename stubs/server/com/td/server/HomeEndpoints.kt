// 摸宝后端替身的首页接口：轮播、图标、每日一知、限时活动、版本
package com.td.server

fun MobaoServer.homeEndpoints() {
}
