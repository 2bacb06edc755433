// 摸宝后端替身的个人接口（mobao/mine/...）：用户资料与计数、钱包余额、签到、微信绑定、提现。
package com.td.server

import java.text.SimpleDateFormat
import java.util.Date

/** 现在的时间，App 的 "yyyy-MM-dd HH:mm:ss" 形式 */
fun nowStamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

/** 今天已签到 */
fun MobaoServer.signedToday(userId: Any?) = table("signs").any { it["userId"] == userId && it["date"] == nowStamp().take(10) }

/** 表里下一个 id */
fun MobaoServer.nextId(name: String, idField: String = "id") = (table(name).maxOfOrNull { it[idField] as Int } ?: 0) + 1

/** 按表单的 startTime、endTime（所选月份的起止）筛出 [field] 落在其间的行 */
fun List<Map<String, Any?>>.inTime(req: MobaoServer.Req, field: String) =
    filter { (it[field] as String) >= req["startTime"] && (req["endTime"].isEmpty() || (it[field] as String) < req["endTime"]) }

/** 用户资料（App 的 UserInfo）：计数按互动表与各区的表现算，[viewerId] 看他时带上是否已关注 */
fun MobaoServer.userInfo(user: Map<String, Any?>, viewerId: Any? = null): Map<String, Any?> {
    val id = user["userId"]
    return user.filterKeys { it != "password" && it != "unionid" } + mapOf(
        "fansNum" to fanCount(id), "focusNum" to focusCount(id),
        "dynamicNum" to table("dynamics").count { it["userId"] == id },
        "collectNum" to table("collects").count { it["userId"] == id },
        "isFocus" to if (follows(viewerId, id)) 2 else 1
    )
}

fun MobaoServer.mineEndpoints() {
    // 看别人的主页：表单只带被看的人，看的人按会话（最近登录的用户）
    handlers["mine/findUser"] = { userInfo(userById(it.int("userId")) ?: fail("用户不存在"), sessionUserOrNull()?.get("userId")) }

    // 个人页：另带累计收益（按收益表算）与 isSign（App 把 1 当作“还能签到”：今天还没签）
    handlers["mine/personal"] = {
        val user = userById(it.int("userId")) ?: fail("用户不存在")
        userInfo(user, it.int("thisUserId")) + mapOf("isSign" to flag(!signedToday(user["userId"])), "incomeSum" to incomeSum(user["userId"]))
    }

    // 每日签到：一天一次，回签到任务的积分数
    handlers["user/usersign"] = {
        val uid = (caller(it) ?: fail("登录已失效", 250))["userId"]
        if (signedToday(uid)) fail("今天已经签到过了")
        table("signs") += mutableMapOf("userId" to uid, "date" to nowStamp().take(10))
        (table("tasks").find { t -> t["type"] == 1 }?.get("price") ?: 0).toString()
    }

    // 微信绑定：用户行的 unionid、wxName
    handlers["mine/whetherUsersBindWechat"] = {
        val user = caller(it) ?: fail("登录已失效", 250)
        mapOf("isBound" to !(user["unionid"] as String?).isNullOrEmpty(), "wxName" to user["wxName"])
    }

    // 带 unionid 是绑定，不带是解绑
    handlers["mine/weChatUntying"] = {
        val user = caller(it) ?: fail("登录已失效", 250)
        user["unionid"] = it["unionid"].ifEmpty { null }
        user["wxName"] = it["wxName"].ifEmpty { null }
        if (user["unionid"] == null) "解绑成功" else "绑定成功"
    }

    // 提现规则：手续费百分比、单笔最低提现、说明（| 分行）
    handlers["mine/findUserCashSet"] = { table("cashSet").first() }

    // 提现到支付宝：从余额里扣，记一条审核中的提现
    handlers["mine/newWithdrawDeposit"] = {
        val user = caller(it) ?: fail("登录已失效", 250)
        val rule = table("cashSet").first()
        val money = it["money"].toDoubleOrNull() ?: fail("请填写提现金额")
        if (money < (rule["money"] as Number).toDouble()) fail("单笔最低提现${rule["money"]}米粒")
        if (money > (user["money"] as Number).toDouble()) fail("余额不足")
        user["money"] = (user["money"] as Number).toDouble() - money
        table("withdrawals") += mutableMapOf(
            "id" to nextId("withdrawals"), "userId" to user["userId"], "money" to money,
            "factMoney" to money * (100 - (rule["cashSet"] as Number).toDouble()) / 100, "cardNo" to it["cardNo"],
            "name" to it["name"], "nickName" to user["nickName"], "status" to 0, "addTime" to nowStamp()
        )
        "提现申请成功"
    }

    handlers["mine/findWithdrawDepositByUserId"] = { req ->
        table("withdrawals").filter { w -> w["userId"] == req.int("userId") }.inTime(req, "addTime")
            .sortedByDescending { w -> w["addTime"] as String }.page(req)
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
