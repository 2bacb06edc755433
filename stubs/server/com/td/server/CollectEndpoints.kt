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
        collectedRows(caller(req)?.get("userId"), 1, table("courses"), "coursesId").page(req)
    }

    handlers["collect/getCollectListByUserId"] = { req ->
        collectedRows(caller(req)?.get("userId"), 2, table("zixun")).map { withAuthor(it, "nickName", "avatar") }.page(req)
    }

    // 路子（zoneway 的 resources 表）：App 的 CollectWayInfo 以 resId 作 id
    handlers["collect/getCollectResoucesByUserId"] = { req ->
        collectedRows(caller(req)?.get("userId"), 3, table("resources"))
            .map { withAuthor(it, "userName", "headPic") + ("resId" to it["id"]) }.page(req, "num")
    }

    // 买过的课程：orders 里 type 为 course 的，按栏目 columnType 筛
    handlers["courses/getUserCousesByCoursesTypeOrcolumnType"] = { req ->
        val uid = caller(req)?.get("userId") ?: fail("登录已失效", 250)
        table("orders").filter { it["userId"] == uid && it["type"] == "course" }.reversed()
            .mapNotNull { o -> table("courses").find { it["coursesId"] == o["coursesId"] } }.distinct()
            .filter { req.int("columnType") == null || it["columnType"] == req.int("columnType") }.page(req)
    }

    // 删自己的路子，ids 以逗号分隔
    handlers["resource/api/v1/mergeBatchDel"] = { req ->
        val ids = req["ids"].split(',').mapNotNull { it.trim().toIntOrNull() }
        if (ids.isEmpty()) fail("请选择要删除的路子")
        table("resources").removeIf { it["id"] in ids }
        "删除成功"
    }
}
