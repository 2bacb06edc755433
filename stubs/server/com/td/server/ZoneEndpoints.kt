// 摸宝后端替身的动态接口（mobao/dynamic/...、userfocus/v2/...）
package com.td.server

/** 表里下一个 id（[idField] 为 id 字段名，如 shippingId） */
fun MobaoServer.newId(name: String, idField: String = "id") = (table(name).maxOfOrNull { it[idField] as Int } ?: 0) + 1

/** 逗号分隔的文件 key 拆成列表 */
fun fileKeys(s: Any?) = (s as String?).orEmpty().split(',').filter { it.isNotEmpty() }

/** 动态（App 的 ZoneInfo）：作者、图片视频，点赞/分享/评论数与 [viewerId] 是否已赞、已关注（2 是，1 否） */
fun MobaoServer.zoneInfo(d: Map<String, Any?>, viewerId: Any?): Map<String, Any?> {
    val u = userById(d["userId"] as Int?)
    return mapOf(
        "id" to d["id"], "userId" to d["userId"], "content" to d["content"], "createTime" to d["createTime"],
        "fileList" to fileKeys(d["images"]), "videoList" to fileKeys(d["video"]),
        "avatar" to u?.get("avatar"), "nickName" to u?.get("nickName"), "memGrade" to u?.get("memGrade"),
        "upNum" to likeCount(3, d["id"]), "isUp" to if (liked(viewerId, 3, d["id"])) 2 else 1,
        "forwardNum" to shareCount(3, d["id"]), "isFocus" to if (follows(viewerId, d["userId"])) 2 else 1,
        "replyNum" to table("replies").count { it["type"] == 3 && it["objId"] == d["id"] },
        "communeName" to table("communes").find { it["id"] == d["communeId"] }?.get("name")
    )
}

/** 用户所在的公社（communeMembers 由公社一区维护），可限定 [communeId] */
fun MobaoServer.communeOf(userId: Any?, communeId: Int? = null) =
    table("communeMembers").find { it["userId"] == userId && (communeId == null || it["communeId"] == communeId) }?.get("communeId")

fun MobaoServer.zoneEndpoints() {
    ossEndpoints()  // 文件上传（各区发帖共用）

    // type 1 最新、2 我关注的人、3 最热（按点赞）；userId 某人的、communeId 某公社的
    handlers["dynamic/getAllDynamicList"] = { req ->
        val me = req.int("thisUserId")
        table("dynamics").filter { d ->
            (req.int("userId") == null || d["userId"] == req.int("userId")) &&
                (req.int("communeId") == null || d["communeId"] == req.int("communeId")) &&
                (req.int("type") != 2 || follows(me, d["userId"]))
        }.sortedWith(compareByDescending<MutableMap<String, Any?>> { d -> if (req.int("type") == 3) likeCount(3, d["id"]) else 0 }
            .thenByDescending { d -> d["createTime"] as String }.thenByDescending { d -> d["id"] as Int })
            .page(req).map { zoneInfo(it, me) }
    }

    fun post(req: MobaoServer.Req, communeId: Any?): String {
        val user = caller(req) ?: fail("登录已失效", 250)
        if (req["content"].isEmpty() && req["fileIds"].isEmpty() && req["videoUrl"].isEmpty()) fail("请填写动态内容")
        table("dynamics") += mutableMapOf("id" to nextId("dynamics"), "userId" to user["userId"], "content" to req["content"],
            "images" to req["fileIds"], "video" to req["videoUrl"], "communeId" to communeId, "createTime" to nowStamp())
        return "发布成功"
    }
    handlers["dynamic/saveDynamic"] = { post(it, 0) }
    // 公社动态：发到作者所在的公社
    handlers["dynamic/saveCommuneDynamic"] = { post(it, communeOf(it.int("userId")) ?: fail("您还不是公社成员")) }
    // 能否发公社动态：是（这个）公社的成员
    handlers["dynamic/judgeCommune"] = { communeOf(it.int("userId"), it.int("communeId")) != null }

    handlers["dynamic/getDynamicById"] = { req ->
        zoneInfo(table("dynamics").find { it["id"] == req.int("id") } ?: fail("动态不存在"), req.int("thisUserId"))
    }

    handlers["dynamic/delDynamic"] = { req ->
        val uid = me(req)["userId"]
        if (!table("dynamics").removeIf { it["id"] == req.int("id") && it["userId"] == uid }) fail("动态不存在")
        "删除成功"
    }

    // type 1 userId 关注的人，2 userId 的粉丝；isFoucs：watcherId 是否已关注此人（2 是，1 否）
    handlers["userfocus/v2/getUserFocus"] = { req ->
        val uid = req.int("userId")
        table("follows").filter { if (req.int("type") == 2) it["focusId"] == uid else it["userId"] == uid }
            .mapNotNull { userById((if (req.int("type") == 2) it["userId"] else it["focusId"]) as Int?) }
            .page(req).map { u ->
                mapOf("userId" to u["userId"], "nickName" to u["nickName"], "avatar" to u["avatar"], "code" to u["code"],
                    "profile" to u["profile"], "account" to u["phone"], "communeId" to communeOf(u["userId"]),
                    "isFoucs" to if (follows(req.int("watcherId"), u["userId"])) 2 else 1)
            }
    }
}
