// 摸宝后端替身的资源（路子）接口（mobao/resource/api/v1/...）
package com.td.server

fun MobaoServer.wayEndpoints() {
    handlers["resource/api/v1/sortList"] = { req -> table("resourceSorts").sortedBy { it["orderBy"] as Int }.page(req, "num") }

    // 公开列表 isPass 2（审核通过）；“我的路子”带 userId 与审核状态；sortId 分类，keyWord 搜标题
    handlers["resource/api/v1/resourceList"] = { req ->
        table("resources").filter { r ->
            (req.int("sortId") == null || r["sortId"] == req.int("sortId")) &&
                (r["title"] as String).contains(req["keyWord"]) &&
                (req.int("userId") == null || r["userId"] == req.int("userId")) &&
                (req.int("isPass") == null || r["state"] == req.int("isPass"))
        }.sortedByDescending { it["createTime"] as String }.page(req, "num").map { r ->
            val u = userById(r["userId"] as Int?)
            mapOf("resId" to r["id"], "resName" to r["title"], "coverPic" to r["coverPic"], "sortId" to r["sortId"],
                "isPass" to r["state"], "saveState" to 2, "browseNum" to r["browseNum"], "createTime" to r["createTime"],
                "userId" to r["userId"], "userName" to u?.get("nickName"), "headPic" to u?.get("avatar"))
        }
    }

    // 详情：浏览数加一；点赞、收藏、分享按互动表（点赞 6、收藏 3、分享 5）
    handlers["resource/api/v1/resourceDesc"] = { req ->
        val r = table("resources").find { it["id"] == req.int("resId") } ?: fail("资源不存在")
        r["browseNum"] = (r["browseNum"] as Int? ?: 0) + 1
        val u = userById(r["userId"] as Int?)
        val uid = req.int("userId")
        mapOf("descId" to r["id"], "descTitle" to r["title"], "resIntroduce" to r["introduction"],
            "introducePicUrl" to r["introductionPicUrl"], "coverPic" to r["coverPic"], "picUrl" to r["picUrl"],
            "videoUrl" to r["videoUrl"], "sortId" to r["sortId"], "isPass" to r["state"], "browseNum" to r["browseNum"],
            "createTime" to r["createTime"], "userId" to r["userId"], "nickName" to u?.get("nickName"), "avatar" to u?.get("avatar"),
            "up" to liked(uid, 6, r["id"]), "upNum" to likeCount(6, r["id"]),
            "collect" to collected(uid, 3, r["id"]), "collectNum" to collectCount(3, r["id"]),
            "share" to table("shares").any { it["userId"] == uid && it["status"] == 5 && it["shareObjectId"] == r["id"] },
            "shareNum" to shareCount(5, r["id"]))
    }

    // 发布：作者是表单的 userId，先待审核（state 1）
    handlers["resource/api/v1/resourcePush"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        if (req["title"].isEmpty() || req.int("sortId") == null) fail("请填写项目主题与类别")
        table("resources") += mutableMapOf("id" to nextId("resources"), "userId" to user["userId"], "sortId" to req.int("sortId"),
            "title" to req["title"], "introduction" to req["introduction"], "introductionPicUrl" to req["introductionPicUrl"],
            "coverPic" to req["coverPic"], "picUrl" to req["picUrl"], "videoUrl" to req["videoUrl"],
            "state" to 1, "browseNum" to 0, "createTime" to nowStamp())
        "发布成功，等待审核"
    }
}
