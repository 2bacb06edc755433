// 摸宝后端替身的积分接口：签到、任务、积分明细、积分兑换、排行、会员
package com.td.server

fun MobaoServer.pointsEndpoints() {
}
