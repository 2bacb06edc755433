// 摸宝后端替身的积分接口：签到、任务、积分明细、积分兑换、排行、会员
package com.td.server

/** 用户今天得到的积分（积分明细里今天的各行） */
fun MobaoServer.dayScore(userId: Any?) = table("scoreLog")
    .filter { it["userId"] == userId && (it["createTime"] as String).startsWith(nowStamp().take(10)) }
    .sumOf { it["score"] as Int }

/** 总积分排行：按 users.score 从高到低 */
private fun MobaoServer.totalRanking() = users.sortedByDescending { it["score"] as Int }

/** 我的优惠券的状态：1 可用，2 已用，3 已过期（过了 endTime 的可用券） */
private fun couponStatus(c: Map<String, Any?>) =
    if (c["status"] == 1 && (c["endTime"] as String) < nowStamp()) 3 else c["status"] as Int

fun MobaoServer.pointsEndpoints() {
    // 日常任务
    handlers["assignment/list"] = { table("tasks") }

    // 积分明细：新的在前
    handlers["user/myIntegralDetail"] = { req ->
        table("scoreLog").filter { it["userId"] == req.int("userId") }.sortedByDescending { it["createTime"] as String }
    }

    // 积分商城：上架的优惠券
    handlers["coupon/getCouponList"] = { req -> table("coupons").filter { it["status"] == 1 }.page(req) }

    // 用积分兑换一张优惠券：扣积分、券进我的优惠券（积分明细只记得到的积分，App 每行显示为 "+N"）
    handlers["coupon/changeCoupon"] = { req ->
        val user = me(req)
        val coupon = table("coupons").find { it["id"] == req.int("couponId") && it["status"] == 1 } ?: fail("优惠券不存在")
        val score = coupon["score"] as Int
        if ((user["score"] as Int) < score) fail("积分不足")
        user["score"] = user["score"] as Int - score
        val end = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, coupon["validTime"] as Int) }
        table("userCoupons") += mutableMapOf(
            "id" to nextId("userCoupons"), "userId" to user["userId"], "couponId" to coupon["id"], "name" to coupon["name"],
            "rateMoney" to coupon["money"], "status" to 1,
            "endTime" to java.text.SimpleDateFormat("yyyy-MM-dd 23:59:59").format(end.time)
        )
        "兑换成功"
    }

    // 我的优惠券：status 1 可用的，2 其余（已用、已过期）；新得的在前
    handlers["coupon/newGetCouponListByUserId"] = { req ->
        table("userCoupons").filter { it["userId"] == req.int("userId") && (couponStatus(it) == 1) == (req.int("status") == 1) }
            .sortedByDescending { it["id"] as Int }.page(req).map {
                mapOf(
                    "id" to it["id"], "userId" to it["userId"], "couponName" to it["name"], "couponMoney" to it["rateMoney"],
                    "status" to couponStatus(it), "endTime" to it["endTime"]
                )
            }
    }

    // 可用的优惠券张数
    handlers["coupon/selectCountByUserIdAndStatus"] = { req ->
        table("userCoupons").count { it["userId"] == me(req)["userId"] && couponStatus(it) == 1 }
    }

    // 积分排行：type 1 今日（按今天得的积分），2 总榜（按总积分）
    handlers["mine/findUserRanking"] = { req ->
        val today = req.int("type") == 1
        users.map {
            mapOf(
                "userId" to it["userId"], "nickName" to it["nickName"], "avatar" to it["avatar"], "code" to it["code"],
                "score" to it["score"], "dayScore" to dayScore(it["userId"])
            )
        }.sortedByDescending { (if (today) it["dayScore"] else it["score"]) as Int }
            .mapIndexed { i, row -> row + ("rankNo" to i + 1) }.page(req)
    }

    // 我的总积分与总榜名次
    handlers["mine/findUserRankNoAndScore"] = { req ->
        val user = userById(req.int("userId")) ?: fail("用户不存在")
        mapOf("score" to user["score"], "rankNo" to totalRanking().indexOf(user) + 1)
    }

    // 会员等级与权益；isPossess 用户已到该等级
    handlers["appMem/queryMemApp"] = { req ->
        val grade = userById(req.int("userId"))?.get("memGrade") as Int? ?: 0
        table("vipTiers").map { it + ("isPossess" to flag(grade >= it["memGrade"] as Int)) }
    }
}
