// 摸宝后端替身的个人接口（mobao/mine/...）：用户资料与计数、钱包余额。
package com.td.server

/** 用户资料（App 的 UserInfo）：计数按互动表与各区的表现算，[viewerId] 看他时带上是否已关注 */
fun MobaoServer.userInfo(user: Map<String, Any?>, viewerId: Any? = null): Map<String, Any?> {
    val id = user["userId"]
    return user.filterKeys { it != "password" && it != "unionid" } + mapOf(
        "fansNum" to fanCount(id), "focusNum" to focusCount(id),
        "dynamicNum" to table("dynamics").count { it["userId"] == id },
        "collectNum" to table("collects").count { it["userId"] == id },
        "isFocus" to flag(follows(viewerId, id))
    )
}

fun MobaoServer.mineEndpoints() {
    handlers["mine/findUser"] = { userInfo(userById(it.int("userId")) ?: fail("用户不存在")) }

    handlers["mine/personal"] = {
        userInfo(userById(it.int("userId")) ?: fail("用户不存在"), it.int("thisUserId"))
    }

    // 余额；累计消费与充值按订单表、充值表算
    handlers["mine/myPurse"] = {
        val user = caller(it) ?: fail("登录已失效", 250)
        mapOf(
            "money" to user["money"],
            "buySum" to table("orders").filter { o -> o["userId"] == user["userId"] }.sumOf { o -> (o["money"] as Number).toDouble() },
            "rechargeSum" to table("recharges").filter { r -> r["userId"] == user["userId"] }.sumOf { r -> (r["money"] as Number).toDouble() }
        )
    }
}
