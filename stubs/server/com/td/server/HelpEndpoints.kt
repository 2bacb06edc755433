// 摸宝后端替身的客服问答与公社接口（mobao/question/...、community/...）
package com.td.server

/** 公社的 Commune2Info：人数按 communeMembers 算，社长名取社长用户的昵称 */
private fun MobaoServer.commune(c: Map<String, Any?>) = c + mapOf(
    "communePopulation" to table("communeMembers").count { it["communeId"] == c["id"] },
    "presidentName" to userById(c["userId"] as Int?)?.get("nickName")
)

fun MobaoServer.helpEndpoints() {
    handlers["question/loadTagList"] = { table("questionTags").page(it) }

    // tagId 按标签、keyWord 搜标题；answerId 是正在看的那题，列表里不再列它
    handlers["question/loadAnswerList"] = { req ->
        table("questions").filter { q ->
            (req.int("tagId") == null || q["tagId"] == req.int("tagId")) &&
                (q["title"] as String).contains(req["keyWord"]) && q["answerId"] != req.int("answerId")
        }.page(req)
    }

    handlers["question/loadAnswer"] = { req -> table("questions").find { it["answerId"] == req.int("answerId") } ?: fail("问题不存在") }

    // 今日推荐的排在前面；keyword 搜公社名；每页 num 条
    handlers["community/communeList"] = { req ->
        table("communes").filter { (it["name"] as String).contains(req["keyword"]) }
            .sortedByDescending { it["recommendedRoday"] == true }.map { commune(it) }.page(req, "num")
    }

    handlers["community/communeView"] = { req ->
        val c = table("communes").find { it["id"] == req.int("id") } ?: fail("公社不存在")
        val president = userById(c["userId"] as Int?)
        commune(c) + mapOf("avatar" to president?.get("avatar"), "memGrade" to president?.get("memGrade"),
            "focus" to follows(caller(req)?.get("userId"), c["userId"]))
    }

    // 社长排第一（president 不为空），其余成员按加入先后
    handlers["community/communePersonnelList"] = { req ->
        val c = table("communes").find { it["id"] == req.int("communeId") } ?: fail("公社不存在")
        table("communeMembers").filter { it["communeId"] == c["id"] }.sortedByDescending { it["userId"] == c["userId"] }
            .map { m ->
                val u = userById(m["userId"] as Int?)
                mapOf("userId" to m["userId"], "nickName" to u?.get("nickName"), "avatar" to u?.get("avatar"),
                    "memGrade" to u?.get("memGrade"), "partnerTypeName" to m["partnerTypeName"],
                    "president" to if (m["userId"] == c["userId"]) 1 else null)
            }.page(req)
    }
}
