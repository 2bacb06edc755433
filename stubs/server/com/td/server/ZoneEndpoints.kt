// 摸宝后端替身的动态接口（mobao/dynamic/...、userfocus/v2/...）
package com.td.server

fun MobaoServer.zoneEndpoints() {
    ossEndpoints()  // 文件上传（各区发帖共用）
}
