// 摸宝后端替身的课程详情、拼团、众筹与挑战接口
package com.td.server

fun MobaoServer.courseEndpoints() {
}
