// 摸宝后端替身的 365 会员接口（mobao/course365/...、course365Free/thawIntegral）
// 表：course365Cover（365 封面与免费课 coursesFreeId）、course365 与 course365Videos（365 视频页）、thaws（userId、videoId：积分解锁过的视频）；
// 365 导师课是 courses 里 columnType 4 的课，视频的解锁积分是 videos.thawIntegral。
package com.td.server

fun MobaoServer.moneyEndpoints() {
    // 365 封面与免费课，免费课的名字取自课程表
    handlers["course365/getAppCourseCoverImg"] = {
        val cover = table("course365Cover").first()
        cover + ("course365_free_name" to course(cover["coursesFreeId"])?.get("name"))
    }

    // 365 导师课列表（App 不带页码时给全部）
    handlers["course365/getAppCourse365List"] = { req ->
        table("courses").filter { it["columnType"] == 4 }.map { c ->
            mapOf("courseId" to c["coursesId"], "teacherName" to c["teaName"], "courseCover" to c["picUrl"], "browseNum" to c["browseNum"])
        }.let { if (req["page"].isEmpty()) it else it.page(req) }
    }

    // 启用中的 365 课程与它的视频
    handlers["course365/getAppCourse365"] = {
        val c = table("course365").find { it["status"] == 1 } ?: fail("暂无课程")
        c + ("course365VideoList" to table("course365Videos").filter { v -> v["course365Id"] == c["id"] })
    }

    // 用积分解锁一个视频（videoUrl 是地址里域名之后的部分）：积分不够回服务器的说明，解锁过的不再扣
    handlers["course365Free/thawIntegral"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        val url = req["videoUrl"].ifEmpty { fail("视频不存在") }
        val video = table("videos").find { v -> listOf(v["videoUrl"], v["soundUrl"]).any { (it as String? ?: "").endsWith(url) } }
            ?: fail("视频不存在")
        val row = mapOf("userId" to user["userId"], "videoId" to video["id"])
        if (table("thaws").any { it == row }) "已解锁"
        else {
            val cost = video["thawIntegral"] as Int? ?: 0
            val score = user["score"] as Int
            if (score < cost) fail("积分不足，解锁需要${cost}积分")
            user["score"] = score - cost
            table("thaws") += row.toMutableMap()
            "解锁成功"
        }
    }
}
