// 摸宝后端替身的评论接口（mobao/reply/...）：表 replies（id、type 评论类型、objId、userId、content、
// replyId 一级评论为 null 否则是所属一级评论、toUserId、createTime），二级回复另记 commentId（回的是哪条二级回复）。
// 举报即对举报人屏蔽该评论（表 replyShields：userId、replyId）。
package com.td.server

/** 一条一级评论连同它的回复，按 App 的 CommentInfo；[viewerId] 看到的点赞、关注状态（2 是，1 否） */
private fun MobaoServer.commentInfo(r: Map<String, Any?>, viewerId: Any?): Map<String, Any?> {
    val u = userById(r["userId"] as Int?)
    val twos = table("replies").filter { it["replyId"] == r["id"] }.map { t ->
        val tu = userById(t["userId"] as Int?)
        mapOf("id" to t["id"], "replyid" to r["id"], "commentId" to t["commentId"], "type" to t["type"], "content" to t["content"],
            "createTime" to t["createTime"], "userId" to t["userId"], "nickName" to tu?.get("nickName"), "avatar" to tu?.get("avatar"),
            "forUserId" to t["toUserId"], "forNickName" to userById(t["toUserId"] as Int?)?.get("nickName"))
    }
    return mapOf("replyid" to r["id"], "topicid" to r["objId"], "topictype" to r["type"], "content" to r["content"],
        "replytime" to r["createTime"], "userid" to r["userId"], "nickName" to u?.get("nickName"), "avatar" to u?.get("avatar"),
        "upNum" to likeCount(4, r["id"]), "isUp" to if (liked(viewerId, 4, r["id"])) 2 else 1,
        "isFocus" to if (follows(viewerId, r["userId"])) 2 else 1, "replyNum" to twos.size, "replyTwoList" to twos)
}

fun MobaoServer.commentEndpoints() {
    // 某对象（type + id）的一级评论，新的在前，除去看的人举报过的
    handlers["reply/getOneReplyList"] = { req ->
        val viewer = req.int("userId")
        val shielded = table("replyShields").filter { it["userId"] == viewer }.map { it["replyId"] }
        table("replies").filter { it["replyId"] == null && it["type"] == req.int("type") && it["objId"] == req.int("id") && it["id"] !in shielded }
            .sortedByDescending { it["id"] as Int }.page(req).map { commentInfo(it, viewer) }
    }

    handlers["reply/addOneReply"] = { req ->
        val uid = userById(req.int("userid"))?.get("userId") ?: fail("登录已失效", 250)
        if (req["content"].isBlank()) fail("评论内容不能为空")
        table("replies") += mutableMapOf("id" to nextId("replies"), "type" to req.int("topictype"), "objId" to req.int("topicid"),
            "userId" to uid, "content" to req["content"], "replyId" to null, "toUserId" to null, "createTime" to nowStamp())
        "评论成功"
    }

    // 回复一级评论 replyid（commentId 是被回的二级回复），回这条一级评论的新样子
    handlers["reply/addOneTwoReply"] = { req ->
        val uid = userById(req.int("userId"))?.get("userId") ?: fail("登录已失效", 250)
        val parent = table("replies").find { it["id"] == req.int("replyid") && it["replyId"] == null } ?: fail("评论已删除")
        if (req["content"].isBlank()) fail("回复内容不能为空")
        table("replies") += mutableMapOf("id" to nextId("replies"), "type" to parent["type"], "objId" to parent["objId"], "userId" to uid,
            "content" to req["content"], "replyId" to parent["id"], "toUserId" to req.int("forUserId"), "commentId" to req.int("commentId"),
            "createTime" to nowStamp())
        listOf(commentInfo(parent, uid))
    }

    // 删一条评论，连同它下面的回复
    handlers["reply/deleteOneReply"] = { req ->
        val id = req.int("replyid")
        if (!table("replies").removeIf { it["id"] == id || it["replyId"] == id }) fail("评论不存在")
        "删除成功"
    }

    // 举报：此后这条评论不再给举报人看
    handlers["dynamic/updateReplyId"] = { req ->
        val uid = me(req)["userId"]
        table("replies").find { it["id"] == req.int("replyId") } ?: fail("评论不存在")
        table("replyShields") += mutableMapOf("userId" to uid, "replyId" to req.int("replyId"))
        "举报成功"
    }
}
