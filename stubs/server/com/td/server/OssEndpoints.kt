// 摸宝后端替身的文件上传 mobao/uploadFiles：真实后端把文件放进 OSS、回对象 key（App 显示时加 CDN 前缀）。
// 这里把字节存进 ossObjects，key 与 App 的 getOssPutRequest 同式：类型目录/(用户/)时间戳.扩展名（表单里没有用户，不带这一级）
package com.td.server

fun MobaoServer.ossEndpoints() {
    handlers["uploadFiles"] = { req ->
        val dir = when (req["type"]) { "1" -> "image"; "2" -> "video"; else -> "voice" }
        req.files.map { (name, bytes) ->
            var time = System.currentTimeMillis()
            val ext = req[name].substringAfterLast('.', "")
            while ("$dir/$time.$ext" in ossObjects) time++
            "$dir/$time.$ext".also { ossObjects[it] = bytes }
        }.ifEmpty { fail("没有文件") }
    }
}
