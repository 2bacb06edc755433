// 摸宝后端替身的消息接口（mobao/news/...）：点赞、评论、回复、关注消息由 thumbs / replies / follows 里别人对我的对象做的事算出，
// 系统通知在 sysNews 表；某类消息的列表看过一次，这类的未读数清零（newsRead 表记看过几条）。
package com.td.server

// 被赞对象（ThumbsType）、被评论对象（CommentType）所在的表，作者都在 userId
private val thumbTables = mapOf(2 to "zixun", 3 to "dynamics", 4 to "replies", 5 to "challenges", 6 to "resources")
private val commentTables = mapOf(2 to "zixun", 3 to "dynamics", 4 to "challenges", 5 to "resources")

/** CommentType → App 的消息跳转类型（handleMsgSkip：1 课程、2 资讯、3 动态、5 挑战） */
private val commentMsgType = mapOf(1 to 1, 2 to 2, 3 to 3, 4 to 5, 5 to 6)

private fun MobaoServer.row(name: String?, id: Any?) = name?.let { n -> table(n).find { it["id"] == id } }

/** 评论所在的对象：有表的取那一行，课程只有 id */
private fun MobaoServer.commented(r: Map<String, Any?>) = row(commentTables[r["type"]], r["objId"]) ?: mapOf("id" to r["objId"])

/** 一条 CommonMsgInfo：[from] 对对象 [target]（跳转类型 [type]）做了 [content] */
private fun MobaoServer.msg(from: Any?, content: Any?, time: Any?, type: Int?, target: Map<String, Any?>): Map<String, Any?> {
    val u = userById(from as Int?)
    return mapOf("userId" to from, "nickName" to u?.get("nickName"), "avatar" to u?.get("avatar"), "content" to content,
        "createTime" to time, "type" to type, "infoid" to target["id"],
        "infoDesc" to (target["title"] ?: target["content"]), "infoImage" to target["images"])
}

/** [uid] 的某类消息，新的在前 */
private fun MobaoServer.news(kind: String, uid: Int?): List<Map<String, Any?>> = when (kind) {
    "sys" -> table("sysNews").filter { it["uId"] == "" || it["uId"] == uid.toString() }.sortedByDescending { it["createTime"] as String }
    "thumbs" -> table("thumbs").reversed().mapNotNull { t ->
        val target = row(thumbTables[t["type"]], t["upId"])?.takeIf { it["userId"] == uid && t["userId"] != uid }
        when {
            target == null -> null
            t["type"] == 4 -> msg(t["userId"], "赞了你的评论", null, commentMsgType[target["type"]], commented(target))
            else -> msg(t["userId"], "赞了你的内容", null, t["type"] as Int?, target)
        }
    }
    "comment" -> table("replies").reversed().filter { r ->
        r["replyId"] == null && r["userId"] != uid && row(commentTables[r["type"]], r["objId"])?.get("userId") == uid
    }.map { r -> msg(r["userId"], r["content"], r["createTime"], commentMsgType[r["type"]], commented(r)) }
    // 回复：回给我的（没写回给谁的，算回给那条一级评论的作者）
    "reply" -> table("replies").reversed().filter { r ->
        r["replyId"] != null && r["userId"] != uid &&
            (r["toUserId"] ?: table("replies").find { it["id"] == r["replyId"] }?.get("userId")) == uid
    }.map { r -> msg(r["userId"], r["content"], r["createTime"], commentMsgType[r["type"]], commented(r)) }
    else -> table("follows").filter { it["focusId"] == uid }.reversed().map { f ->
        val u = userById(f["userId"] as Int?)
        mapOf("userId" to f["userId"], "nickName" to u?.get("nickName"), "avatar" to u?.get("avatar"),
            "createTime" to null, "isFocus" to flag(follows(uid, f["userId"])))
    }
}

/** 看过的条数 */
private fun MobaoServer.seen(kind: String, uid: Int?) =
    table("newsRead").find { it["userId"] == uid && it["kind"] == kind } ?: mutableMapOf<String, Any?>("userId" to uid, "kind" to kind, "seen" to 0).also { table("newsRead") += it }

/** 取某类消息的一页，并记作已读 */
private fun MobaoServer.readNews(kind: String, req: MobaoServer.Req, sizeField: String = "size"): List<Map<String, Any?>> {
    val uid = caller(req)?.get("userId") as Int? ?: fail("登录已失效", 250)
    return news(kind, uid).also { seen(kind, uid)["seen"] = it.size }.page(req, sizeField)
}

fun MobaoServer.msgEndpoints() {
    // 各类最新一条与未读数（NewsData）
    handlers["news/newGetUnreadNum"] = { req ->
        val uid = caller(req)?.get("userId") as Int? ?: fail("登录已失效", 250)
        val verb = mapOf("thumbs" to "赞了你", "comment" to "评论了你", "reply" to "回复了你", "focus" to "关注了你")
        mapOf("sNewsDesc" to "sys", "thumbsUpDesc" to "thumbs", "commentDesc" to "comment", "focusDesc" to "focus", "replyDesc" to "reply")
            .mapValues { (_, kind) ->
                val list = news(kind, uid)
                val last = list.firstOrNull()
                mapOf("msg" to (if (kind == "sys") last?.get("title") else last?.let { verb[kind] }), "createTime" to last?.get("createTime"),
                    "nickName" to last?.get("nickName"), "userId" to last?.get("userId"), "type" to last?.get("type"),
                    "count" to (list.size - (seen(kind, uid)["seen"] as Int)).coerceAtLeast(0))
            }
    }
    handlers["news/findALLUserNews"] = { readNews("sys", it, "num") }
    handlers["news/getThumbsUpList"] = { readNews("thumbs", it) }
    handlers["news/getCommentList"] = { readNews("comment", it) }
    handlers["news/getReplyList"] = { readNews("reply", it) }
    handlers["news/getFocusList"] = { readNews("focus", it) }
}
