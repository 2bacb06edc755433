// 摸宝后端替身的资讯详情与打赏接口（mobao/zixun_good/v2/...、reward/...）。
// 打赏金额档位在表 rewardPrices；打赏从打赏人的钱包（users.money）里扣，记进表 rewards（userId、infoId、infoType、price）。
package com.td.server

/** 一篇资讯带上作者昵称、头像 */
private fun MobaoServer.withAuthor(z: Map<String, Any?>) =
    userById(z["userId"] as Int?).let { u -> z + mapOf("nickName" to u?.get("nickName"), "avatar" to u?.get("avatar")) }

fun MobaoServer.infoEndpoints() {
    // 资讯正文：看一次浏览数加一；是否收藏、关注作者、点赞按看的人（thisUserId）算，2 是 1 否
    handlers["zixun_good/v2/getZixunDesc"] = { req ->
        val z = table("zixun").find { it["id"] == req.int("id") } ?: fail("资讯不存在")
        z["browseNum"] = (z["browseNum"] as Int) + 1
        val viewer = req.int("thisUserId")
        withAuthor(z) + mapOf("ziXunType" to z["type"], "upNum" to likeCount(2, z["id"]), "isUp" to if (liked(viewer, 2, z["id"])) 2 else 1,
            "isCollect" to if (collected(viewer, 2, z["id"])) 2 else 1, "isFocus" to if (follows(viewer, z["userId"])) 2 else 1,
            "forwardNum" to shareCount(2, z["id"]), "replyNum" to table("replies").count { it["type"] == 2 && it["objId"] == z["id"] })
    }

    // 相关资讯：同类（type）的其他资讯，随机取至多 5 篇
    handlers["zixun_good/v2/getRandomZixunList"] = { req ->
        table("zixun").filter { it["id"] != req.int("columnistId") && (req.int("type") == null || it["type"] == req.int("type")) }
            .shuffled().take(5).map { withAuthor(it) }
    }

    handlers["reward/api/v1/getRewardInfo"] = { table("rewardPrices") }

    // 打赏 infoType 1 课程、2 资讯：钱包不够就拒绝
    handlers["reward/api/v1/reward"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        val price = req["price"].toDoubleOrNull()?.takeIf { it > 0 } ?: fail("请选择打赏金额")
        val money = (user["money"] as Number).toDouble()
        if (money < price) fail("钱包余额不足")
        user["money"] = Math.round((money - price) * 100) / 100.0
        table("rewards") += mutableMapOf("userId" to user["userId"], "infoId" to req.int("infoId"), "infoType" to req.int("infoType"),
            "price" to price, "createTime" to nowStamp())
        "打赏成功"
    }
}
