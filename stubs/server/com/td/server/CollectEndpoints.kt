// 摸宝后端替身的我的收藏、课程、拼团、众筹接口
package com.td.server

/** [uid] 收藏的 type 类对象：按收藏先后，新的在前 */
private fun MobaoServer.collectedRows(uid: Any?, type: Int, rows: List<Map<String, Any?>>, key: String = "id") =
    table("collects").filter { it["userId"] == uid && it["type"] == type }.reversed()
        .mapNotNull { c -> rows.find { it[key] == c["collectId"] } }

/** 带上作者的昵称、头像（[nick]、[head] 是 App 那一类实体的字段名） */
private fun MobaoServer.withAuthor(row: Map<String, Any?>, nick: String, head: String) =
    userById(row["userId"] as Int?).let { row + mapOf(nick to it?.get("nickName"), head to it?.get("avatar")) }

fun MobaoServer.collectEndpoints() {
    handlers["collect/getCollectCoursesListByUserId"] = { req ->
        collectedRows(caller(req)?.get("userId"), 1, table("courses"), "coursesId").map { withCount(it) }.page(req)
    }

    handlers["collect/getCollectListByUserId"] = { req ->
        collectedRows(caller(req)?.get("userId"), 2, table("zixun")).map { withAuthor(it, "nickName", "avatar") }.page(req)
    }

    // 路子（resources 表）：App 的 CollectWayInfo 以 resId 作 id、resName 作标题
    handlers["collect/getCollectResoucesByUserId"] = { req ->
        collectedRows(caller(req)?.get("userId"), 3, table("resources"))
            .map { withAuthor(it, "userName", "headPic") + mapOf("resId" to it["id"], "resName" to it["title"], "isPass" to it["state"]) }
            .page(req, "num")
    }

    // 买过的课程（单买的、成了团的，见 bought），按栏目 columnType 筛
    handlers["courses/getUserCousesByCoursesTypeOrcolumnType"] = { req ->
        val uid = caller(req)?.get("userId") ?: fail("登录已失效", 250)
        table("orders").filter { it["userId"] == uid && it["type"] == "course" }.reversed().map { it["coursesId"] }.distinct()
            .filter { bought(uid, it) }.mapNotNull { course(it) }
            .filter { req.int("columnType") == null || it["columnType"] == req.int("columnType") }.map { withCount(it) }.page(req)
    }

    // 我参加的拼团：groupType 2 已成团、3 拼团中、4 拼团失败（没满员就过了截止时间）；一项带 groupId 打开拼团详情
    handlers["courses/queryMyGroupCourse"] = { req ->
        val uid = caller(req)?.get("userId") ?: fail("登录已失效", 250)
        table("groups").filter { g ->
            groupMembers(g["id"]).any { it["userId"] == uid } && when (req.int("groupType")) {
                2 -> groupFull(g)
                3 -> groupRunning(g)
                else -> !groupFull(g) && !groupRunning(g)
            }
        }.reversed().mapNotNull { g -> course(g["coursesId"])?.let { withCount(it) }?.plus(mapOf("groupId" to g["id"], "price" to g["groupPrice"])) }.page(req)
    }

    // 我报名的众筹：crowState 1 众筹中、2 成功（结束时报名人数够 apartLeast）、3 失败，不带是全部
    handlers["coursesCrowdFund/getCrowFundCourseList"] = { req ->
        val uid = caller(req)?.get("userId") ?: fail("登录已失效", 250)
        table("crowdParticipants").filter { it["userId"] == uid }.reversed().mapNotNull { p ->
            val f = table("crowdfundings").find { it["id"] == p["fundId"] } ?: return@mapNotNull null
            val c = course(f["coursesId"])
            val state = when {
                f["runningState"] == 1 && (f["endDate"] as String) > courseTime() -> 1
                table("crowdParticipants").count { it["fundId"] == f["id"] } >= f["apartLeast"] as Int -> 2
                else -> 3
            }
            mapOf("fundId" to f["id"], "courseId" to f["coursesId"], "courseName" to c?.get("name"), "picUrl" to c?.get("picUrl"),
                "profile" to c?.get("profile"), "studyNum" to c?.get("studyNum"), "count" to table("videos").count { it["coursesId"] == f["coursesId"] },
                "prize" to f["entryFee"], "crowState" to state, "runningState" to f["runningState"], "createTime" to p["createTime"])
        }.filter { req.int("crowState") == null || it["crowState"] == req.int("crowState") }.page(req)
    }

    // 删自己的路子，ids 以逗号分隔
    handlers["resource/api/v1/mergeBatchDel"] = { req ->
        val ids = req["ids"].split(',').mapNotNull { it.trim().toIntOrNull() }
        if (ids.isEmpty()) fail("请选择要删除的路子")
        table("resources").removeIf { it["id"] in ids }
        "删除成功"
    }
}
