// 摸宝后端替身的首页接口：轮播、图标、限时活动、登录红包、版本
package com.td.server


fun MobaoServer.homeEndpoints() {
    // 轮播图：新加的在前
    handlers["courses/homebannerlist"] = { _ -> table("banners").sortedByDescending { it["addtime"] as String } }

    // 图标：type 1 首页菜单（TOP_MENU）、2 底部 Tab（BOTTOM_TAB），按 sort 排
    handlers["icon/loadActivityIconList"] = { req ->
        table("icons").filter { it["type"] == req.int("type") }.sortedBy { it["sort"] as Int }
    }

    // 进行中的限时活动，带上课程名与原价
    handlers["limited/loadActivityCourseList"] = { _ ->
        val now = nowStamp()
        table("limitedActivities").filter { it["startTime"] as String <= now && now < it["endTime"] as String }.map { a ->
            val course = table("courses").find { it["coursesId"] == a["coursesId"] }
            a + mapOf("name" to course?.get("name"), "coursePrice" to course?.get("price"))
        }
    }

    // 登录红包（墨宝券/积分）：还没发过的一次发完，之后回空表
    handlers["coursesCrowdFund/newQueryOneInfo"] = { _ ->
        table("redPackages").filter { it["given"] != true }.onEach { it["given"] = true }.map { it - "given" }
    }

    // 该平台（plateform 1 安卓、2 iOS）最新的版本
    handlers["version/getVersionCode"] = { req ->
        table("versions").filter { it["plateform"] == req["plateform"] }.maxByOrNull { it["versionCode"] as Int } ?: fail("暂无版本")
    }
}
