// 摸宝后端替身的课程详情、拼团、众筹与挑战接口
// 表：groups（id、coursesId、userId 发起人、groupType 成团人数、groupPrice、createTime、endTime）与 groupMembers（groupId、userId、createTime）；
// crowdfundings（id 即 fundId、coursesId、entryFee、startDate、endDate、runningState 1 进行中、apartLeast、apartMost）与
// crowdParticipants（fundId、userId、point、createTime）；challenges（id、coursesId、userId、content、images、createTime）。
package com.td.server

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/** 现在，或 [hours] 小时后，"yyyy-MM-dd HH:mm:ss" */
fun courseTime(hours: Long = 0): String = LocalDateTime.now().plusHours(hours).format(TIME)

fun MobaoServer.course(id: Any?) = table("courses").find { it["coursesId"] == id }

/** 买过 365：有 365 订单 */
fun MobaoServer.is365(userId: Any?) = table("orders").any { it["userId"] == userId && it["type"] == "365" }

/** 拼团的成员；满员即成团，未满员且没到截止时间是拼团中 */
fun MobaoServer.groupMembers(groupId: Any?) = table("groupMembers").filter { it["groupId"] == groupId }
fun MobaoServer.groupFull(g: Map<String, Any?>) = groupMembers(g["id"]).size >= g["groupType"] as Int
fun MobaoServer.groupRunning(g: Map<String, Any?>) = !groupFull(g) && (g["endTime"] as String) > courseTime()

/** 已购：单买的订单、成了团的拼团订单，365 课程买过 365 也算 */
fun MobaoServer.bought(userId: Any?, coursesId: Any?) =
    table("orders").any { o ->
        o["userId"] == userId && o["type"] == "course" && o["coursesId"] == coursesId && o["fundId"] == null &&
            (o["groupId"] == null || table("groups").any { it["id"] == o["groupId"] && groupFull(it) })
    } || (course(coursesId)?.get("type365") == true && is365(userId))

/** 众筹积分：报名时的积分，加上报名人每分享一次该课程 10 分 */
fun MobaoServer.crowdRanking(fund: Map<String, Any?>) = table("crowdParticipants").filter { it["fundId"] == fund["id"] }
    .map { p ->
        val shares = table("shares").count { it["userId"] == p["userId"] && it["status"] == 1 && it["shareObjectId"] == fund["coursesId"] }
        p["userId"] to (p["point"] as Int) + 10 * shares
    }.sortedByDescending { it.second }

private fun MobaoServer.challengeInfo(c: Map<String, Any?>, viewer: Any?): Map<String, Any?> {
    val u = userById(c["userId"] as Int?)
    return mapOf(
        "id" to c["id"], "coursesId" to c["coursesId"], "userId" to c["userId"], "content" to c["content"],
        "createTime" to c["createTime"], "name" to course(c["coursesId"])?.get("name"),
        "imageFiles" to (c["images"] as String? ?: "").split(',').filter { it.isNotEmpty() }, "vedioFiles" to listOfNotNull((c["video"] as String?)?.takeIf { it.isNotEmpty() }),
        "nickName" to u?.get("nickName"), "avatar" to u?.get("avatar"), "phone" to u?.get("phone"), "memGrade" to u?.get("memGrade"),
        "upNum" to likeCount(5, c["id"]), "isUp" to if (liked(viewer, 5, c["id"])) 2 else 1,
        "isFocus" to if (follows(viewer, c["userId"])) 2 else 1, "forwardNum" to shareCount(4, c["id"]),
        "replyNum" to table("replies").count { it["type"] == 4 && it["objId"] == c["id"] }
    )
}

fun MobaoServer.courseEndpoints() {
    // 课程详情：课程行加上当前用户的点赞、收藏、购买、拼团、众筹状态
    handlers["courses/findCoursesDetail"] = { req ->
        val c = course(req.int("coursesId")) ?: fail("课程不存在")
        val uid = req.int("userId")
        val id = c["coursesId"]
        val fund = table("crowdfundings").lastOrNull { f -> f["coursesId"] == id && (req.int("fundId") == null || f["id"] == req.int("fundId")) }
        val group = table("groups").find { g -> g["coursesId"] == id && groupRunning(g) && groupMembers(g["id"]).any { it["userId"] == uid } }
        c + mapOf(
            "isPay" to flag(bought(uid, id)), "type" to if (c["columnType"] == 4) 10 else 1,
            "isUp" to if (liked(uid, 1, id)) 2 else 1, "upNum" to likeCount(1, id),
            "isCollect" to if (collected(uid, 1, id)) 2 else 1, "collectNum" to collectCount(1, id),
            "forwardNum" to shareCount(1, id), "replyNum" to table("replies").count { it["type"] == 1 && it["objId"] == id },
            "isGroup" to flag(group != null), "groupId" to group?.get("id"), "endTime" to group?.get("endTime"),
            "isCrowd" to if (fund != null) 2 else 1
        ) + (fund?.let { f ->
            mapOf(
                "fundId" to f["id"], "entryFee" to f["entryFee"], "startDate" to f["startDate"], "endDate" to f["endDate"],
                "runningState" to f["runningState"], "apartLeast" to f["apartLeast"], "apartMost" to f["apartMost"],
                "apartNum" to table("crowdParticipants").count { it["fundId"] == f["id"] },
                "isApart" to if (table("crowdParticipants").any { it["fundId"] == f["id"] && it["userId"] == uid }) 2 else 1
            )
        } ?: emptyMap())
    }

    handlers["couVideo/getVideosByCoursesId"] = { req ->
        table("videos").filter { it["coursesId"] == req.int("coursesId") }.sortedBy { it["sort"] as Int }
    }

    // 365 身份：是否已买与价格
    handlers["courses/loadIdentity"] = { req ->
        val identity = table("identities").first()
        identity + ("type365" to is365(req.int("userId")))
    }

    // 众筹消息：报了名的看自己的排名与积分，没报名的看报名人数与报名费
    handlers["coursesCrowdFund/queryOneInfo"] = { req ->
        val fund = table("crowdfundings").find { it["id"] == req.int("fundId") } ?: fail("众筹不存在")
        val ranking = crowdRanking(fund)
        val mine = ranking.indexOfFirst { it.first == req.int("userId") }
        val desc = if (mine >= 0) "您在本次众筹中排名第${mine + 1}，积分${ranking[mine].second}"
        else "众筹进行中，已有${ranking.size}人报名，报名费${fund["entryFee"]}米粒"
        listOf(mapOf("isRead" to 0, "infoDesc" to desc, "infoType" to 1))
    }

    // 钱包报名众筹：报名费（减优惠券）从余额扣，余额不够回 5；报名即得 10 分
    handlers["coursesCrowdFund/apartInCrowd"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        val fund = table("crowdfundings").find { it["id"] == req.int("fundId") } ?: fail("众筹不存在")
        if (fund["runningState"] != 1 || (fund["endDate"] as String) < courseTime()) fail("众筹已结束")
        if (table("crowdParticipants").any { it["fundId"] == fund["id"] && it["userId"] == user["userId"] }) fail("您已报名")
        payFromPurse(user, (fund["entryFee"] as Number).toDouble(), req.int("couponId"), 5,
            mapOf("coursesId" to fund["coursesId"], "type" to "course", "fundId" to fund["id"]))
        table("crowdParticipants") += mutableMapOf("fundId" to fund["id"], "userId" to user["userId"], "point" to 10, "createTime" to courseTime())
        "报名成功"
    }

    // 众筹积分排行：一页 num 条，带上我的名次与积分
    handlers["coursesCrowdFund/getPointAndApart"] = { req ->
        val fund = table("crowdfundings").find { it["id"] == req.int("fundId") } ?: fail("众筹不存在")
        val ranking = crowdRanking(fund)
        val mine = ranking.indexOfFirst { it.first == req.int("userId") }
        mapOf(
            "list" to ranking.page(req, "num").map { (id, point) ->
                val u = userById(id as Int?)
                mapOf("userId" to id, "point" to point, "nickName" to u?.get("nickName"), "avatar" to u?.get("avatar"))
            },
            "userNum" to mine + 1, "userPoint" to ranking.getOrNull(mine)?.second
        )
    }

    // 拼团详情
    handlers["group_courses/api/v1/getDescById"] = { req ->
        val g = table("groups").find { it["id"] == req.int("groupId") } ?: fail("拼团不存在")
        val c = course(g["coursesId"])
        val owner = userById(g["userId"] as Int?)
        val members = groupMembers(g["id"])
        val uid = req.int("userId")
        mapOf(
            "id" to g["id"], "userId" to g["userId"], "nickName" to owner?.get("nickName"), "avatar" to owner?.get("avatar"),
            "coursesId" to g["coursesId"], "coursesName" to c?.get("name"), "coursesPic" to c?.get("picUrl"), "coursesPrice" to c?.get("price"),
            "groupPrice" to g["groupPrice"], "groupType" to g["groupType"], "createTime" to g["createTime"], "endTime" to g["endTime"],
            "allJoin" to g["groupType"], "alreadyJoin" to members.size,
            "state" to if (groupRunning(g)) 1 else 2, "isSuccess" to flag(groupFull(g)),
            "isGroup" to flag(members.any { it["userId"] == uid }), "isPay" to flag(bought(uid, g["coursesId"])),
            "userList" to members.map { m ->
                val u = userById(m["userId"] as Int?)
                mapOf("userId" to m["userId"], "nickName" to u?.get("nickName"), "avatar" to u?.get("avatar"), "isInitiator" to flag(m["userId"] == g["userId"]))
            }
        )
    }

    // 推荐拼团：该课程正在拼、我没参加的团
    handlers["courses/groupCourseList"] = { req ->
        val uid = req.int("userId")
        table("groups").filter { g ->
            g["coursesId"] == req.int("courseId") && groupRunning(g) && groupMembers(g["id"]).none { it["userId"] == uid }
        }.map { g ->
            val owner = userById(g["userId"] as Int?)
            mapOf(
                "groupId" to g["id"], "coursesId" to g["coursesId"], "userId" to g["userId"], "nickName" to owner?.get("nickName"),
                "avatar" to owner?.get("avatar"), "allJoin" to g["groupType"], "alreadyJoin" to groupMembers(g["id"]).size,
                "endTime" to g["endTime"], "groupPrice" to g["groupPrice"], "isGroup" to false, "isInitiator" to 0
            )
        }.page(req)
    }

    // 挑战排行：type 1 按时间（新的在前），2 按热度（赞多的在前）
    handlers["challenge/findChallengeList"] = { req ->
        val viewer = req.int("thisUserId")
        table("challenges").filter { it["coursesId"] == req.int("coursesId") }
            .sortedByDescending { it["createTime"] as String }
            .let { list -> if (req.int("type") == 2) list.sortedByDescending { likeCount(5, it["id"]) } else list }
            .page(req).map { challengeInfo(it, viewer) }
    }

    handlers["challenge/getChallengeDesc"] = { req ->
        val c = table("challenges").find { it["id"] == req.int("id") } ?: fail("挑战不存在")
        challengeInfo(c, req.int("thisUserId"))
    }

    // 发挑战：作者是表单的 userId，图片是上传后的文件名
    handlers["challenge/addChallenge"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        if (req["content"].isEmpty() && req["imageFileIds"].isEmpty() && req["vedioFileIds"].isEmpty()) fail("请填写挑战内容")
        val rows = table("challenges")
        rows += mutableMapOf(
            "id" to (rows.maxOfOrNull { it["id"] as Int } ?: 0) + 1, "coursesId" to req.int("coursesId"), "userId" to user["userId"],
            "content" to req["content"], "images" to req["imageFileIds"], "video" to req["vedioFileIds"], "createTime" to courseTime()
        )
        "发布成功"
    }
}
