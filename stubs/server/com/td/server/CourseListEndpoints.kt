// 摸宝后端替身的课程、每日一知与资讯列表：按表单的栏目、免费、关键字筛选，按 page（从 1 起）与条数分页。
package com.td.server

/** 取第 page 页（从 1 起），每页 [sizeField] 条（缺省 10）；分页前的条数记作回答的 total */
fun <T> List<T>.page(req: MobaoServer.Req, sizeField: String = "size"): List<T> {
    req.total = this.size
    val size = req.int(sizeField) ?: 10
    val page = req.int("page") ?: 1
    return drop((page - 1).coerceAtLeast(0) * size).take(size)
}

/** 课程列表的一行，带上它的讲数（videos 表里这门课的条数） */
fun MobaoServer.withCount(c: Map<String, Any?>) = c + ("count" to table("videos").count { it["coursesId"] == c["coursesId"] })

fun MobaoServer.courseListEndpoints() {
    // columnType 1 导师课、3 影视课、4 365；isFree 0 免费；keyword 搜课程名
    handlers["courses/getCousesByCoursesTypeOrcolumnType"] = { req ->
        table("courses").filter { c ->
            (req.int("columnType") == null || c["columnType"] == req.int("columnType")) &&
                (req.int("isFree") == null || c["isFree"] == req.int("isFree")) &&
                (c["name"] as String).contains(req["keyword"])
        }.map { withCount(it) }.page(req)
    }

    // 每日一知：sort 1 按添加时间正序，2 倒序
    handlers["courses/newFindEveryDayList"] = { req ->
        table("allKnow").sortedBy { a -> a["addtime"] as String }.let { if (req.int("sort") == 2) it.reversed() else it }.page(req)
    }

    // type 资讯分类（3 全部，搜索资讯用）；keyword 搜标题；isSort 2 按浏览量，否则按时间新的在前；每页 num 条
    handlers["zixun_good/queryZiXunList"] = { req ->
        table("zixun").filter { z ->
            (req.int("type") in listOf(null, 3) || z["type"] == req.int("type")) && (z["title"] as String).contains(req["keyword"])
        }.sortedByDescending { z -> if (req.int("isSort") == 2) "%08d".format(z["browseNum"]) else z["createTime"] as String }
            .map { z -> userById(z["userId"] as Int?).let { u -> z + mapOf("nickName" to u?.get("nickName"), "avatar" to u?.get("avatar")) } }
            .page(req, "num")
    }
}
