// 摸宝后端替身的抽奖接口（mobao/prize/...）：剩余次数记在 users.lotteryNum，每抽一次记一条 draws（status 1 待领取、2 已领取），
// 奖品在 prizes 里轮流抽出，领奖先存收货地址（shipping）再把那条 draws 记为已领取
package com.td.server



fun MobaoServer.prizeEndpoints() {
    handlers["prize/order/getLotteryNum"] = { req ->
        mapOf("lotteryNum" to ((caller(req) ?: fail("登录已失效", 250))["lotteryNum"] ?: 0))
    }

    handlers["prize/order/lotteryDraw"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        val left = user["lotteryNum"] as Int? ?: 0
        if (left <= 0) fail("今日抽奖次数已用完")
        user["lotteryNum"] = left - 1
        val prizes = table("prizes")
        val prize = prizes[table("draws").size % prizes.size]
        val draw = mutableMapOf<String, Any?>(
            "id" to nextId("draws"), "userId" to user["userId"], "prizeId" to prize["id"], "prizeName" to prize["prizeName"],
            "prizeType" to prize["prizeType"], "created" to nowStamp(), "status" to 1
        )
        table("draws") += draw
        draw.filterKeys { it in listOf("id", "prizeName", "prizeType") }
    }

    // 我的奖品，新的在前
    handlers["prize/order/myPrize"] = { req ->
        val uid = (caller(req) ?: fail("登录已失效", 250))["userId"]
        table("draws").filter { it["userId"] == uid }.sortedByDescending { it["created"] as String }
    }

    handlers["prize/shipping/addShipping"] = { req ->
        val uid = (caller(req) ?: fail("登录已失效", 250))["userId"]
        val row = mutableMapOf<String, Any?>("shippingId" to nextId("shipping", "shippingId"), "userId" to uid, "isDefault" to (req.int("isDefault") ?: 0))
        listOf("receiverName", "receiverPhone", "receiverState", "receiverCity", "receiverDistrict", "receiverAddress").forEach { row[it] = req[it] }
        table("shipping") += row
        mapOf("shippingId" to row["shippingId"])
    }

    handlers["prize/order/awardPrize"] = { req ->
        val draw = table("draws").find { it["id"] == req.int("orderId") } ?: fail("奖品不存在")
        val shipping = table("shipping").find { it["shippingId"] == req.int("shippingId") } ?: fail("收货地址不存在")
        if (shipping["userId"] != draw["userId"]) fail("奖品不存在")
        if (draw["status"] != 1) fail("奖品已领取")
        draw["status"] = 2
        draw["shippingId"] = shipping["shippingId"]
        "领取成功"
    }
}
