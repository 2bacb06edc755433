// 摸宝后端替身的支付接口（mobao/pay/api/...，课程与 365）：钱包付款从余额（users.money）扣钱、记进 orders，余额不够就回服务器的说明；
// 微信、支付宝只下单（表 payOrders，state "unpaid"）交给 App 里的 SDK，这里付不成，什么也不会变成已付。
package com.td.server

/** 用户可用的一张优惠券（userCoupons：status 1 且没过 endTime） */
private fun MobaoServer.coupon(userId: Any?, id: Int?) =
    table("userCoupons").find { it["id"] == id && it["userId"] == userId && it["status"] == 1 && (it["endTime"] as String) >= courseTime() }

private fun money(x: Double) = Math.round(x.coerceAtLeast(0.0) * 100) / 100.0

/** 钱包付款：余额不够回 [shortCode]；够就扣钱、用掉优惠券、记一笔订单（[extra] 是订单的其他列） */
fun MobaoServer.payFromPurse(user: MutableMap<String, Any?>, price: Double, couponId: Int?, shortCode: Int, extra: Map<String, Any?>) {
    val coupon = coupon(user["userId"], couponId)
    val pay = money(price - ((coupon?.get("rateMoney") as Number?)?.toDouble() ?: 0.0))
    val balance = (user["money"] as Number).toDouble()
    if (balance < pay) fail("余额不足，请先充值", shortCode)
    user["money"] = money(balance - pay)
    coupon?.set("status", 2)
    val orders = table("orders")
    orders += (mutableMapOf<String, Any?>(
        "id" to (orders.maxOfOrNull { it["id"] as Int } ?: 0) + 1, "userId" to user["userId"], "coursesId" to null,
        "money" to pay, "payWay" to "purse", "createTime" to courseTime()
    ) + extra).toMutableMap()
}

/** 课程的价格：type（或 groupType）1 单买，2、3 两人、三人拼团 */
private fun MobaoServer.coursePrice(c: Map<String, Any?>, type: Int?) =
    (when (type ?: 1) { 2 -> c["twoGroupPrice"]; 3 -> c["threeGroupPrice"]; else -> c["price"] } as Number?)?.toDouble()
        ?: fail("该课程不能拼团")

/** 微信、支付宝下单：记一笔未付的单，回单号 */
private fun MobaoServer.payOrder(req: MobaoServer.Req, way: String, type: String, price: Double): Int {
    val user = caller(req) ?: fail("登录已失效", 250)
    val rows = table("payOrders")
    val id = (rows.maxOfOrNull { it["id"] as Int } ?: 0) + 1
    rows += mutableMapOf(
        "id" to id, "userId" to user["userId"], "coursesId" to req.int("coursesId"), "type" to type, "fundId" to req.int("fundId"),
        "groupId" to req.int("groupId"), "money" to price, "payWay" to way, "state" to "unpaid", "createTime" to courseTime()
    )
    return id
}

private fun wxOrder(id: Int) = mapOf(
    "appId" to "wx-stand-in", "partnerId" to "stand-in", "prepayId" to "prepay-$id", "nonceStr" to "n$id",
    "timeStamp" to (System.currentTimeMillis() / 1000).toString(), "packageValue" to "Sign=WXPay", "sign" to "unsigned", "msg" to "下单成功"
)

private fun aliOrder(id: Int, price: Double) = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=$id&total_amount=$price"

/** 下单时课程或众筹的价格 */
private fun MobaoServer.orderPrice(req: MobaoServer.Req) = req.int("fundId")?.let { id ->
    (table("crowdfundings").find { it["id"] == id }?.get("entryFee") as Number? ?: fail("众筹不存在")).toDouble()
} ?: coursePrice(course(req.int("coursesId")) ?: fail("课程不存在"), req.int("groupType"))

private fun MobaoServer.identity(req: MobaoServer.Req) =
    table("identities").find { it["identityId"] == req.int("identityId") } ?: fail("身份不存在")

fun MobaoServer.payEndpoints() {
    // 钱包买课：单买或拼团（带 groupId 参加该团，不带就发起一个 24 小时的团），余额不够回 4
    handlers["pay/api/surplusPay"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        val c = course(req.int("coursesId")) ?: fail("课程不存在")
        val type = req.int("type") ?: 1
        if (bought(user["userId"], c["coursesId"])) fail("您已购买过该课程")
        var group = req.int("groupId")?.let { id -> table("groups").find { it["id"] == id } ?: fail("拼团不存在") }
        if (group != null && (!groupRunning(group) || groupMembers(group["id"]).any { it["userId"] == user["userId"] })) fail("该拼团已结束或您已参加")
        val price = group?.let { (it["groupPrice"] as Number).toDouble() } ?: coursePrice(c, type)
        if (group == null && type > 1) {
            val groups = table("groups")
            group = mutableMapOf(
                "id" to (groups.maxOfOrNull { it["id"] as Int } ?: 0) + 1, "coursesId" to c["coursesId"], "userId" to user["userId"],
                "groupType" to type, "groupPrice" to price, "createTime" to courseTime(), "endTime" to courseTime(24)
            )
        }
        payFromPurse(user, price, req.int("userCouponId"), 4, mapOf("coursesId" to c["coursesId"], "type" to "course", "groupId" to group?.get("id")))
        if (group != null) {
            if (table("groups").none { it["id"] == group["id"] }) table("groups") += group
            table("groupMembers") += mutableMapOf("groupId" to group["id"], "userId" to user["userId"], "createTime" to courseTime())
        }
        "支付成功"
    }

    handlers["pay/api/appWxPayCourse"] = { req -> wxOrder(payOrder(req, "wechat", "course", orderPrice(req))) }
    handlers["pay/api/aliPayCourse"] = { req -> orderPrice(req).let { aliOrder(payOrder(req, "alipay", "course", it), it) } }

    // 打赏（infoType 1 课程、2 资讯）：可选的金额在 rewardPrices；打赏从余额付，余额不够就拒绝，记进 rewards
    handlers["reward/api/v1/getRewardInfo"] = { table("rewardPrices") }
    handlers["reward/api/v1/reward"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        val price = req["price"].toDoubleOrNull()?.takeIf { it > 0 } ?: fail("请选择打赏金额")
        val balance = (user["money"] as Number).toDouble()
        if (balance < price) fail("钱包余额不足")
        user["money"] = money(balance - price)
        table("rewards") += mutableMapOf(
            "userId" to user["userId"], "infoId" to req.int("infoId"), "infoType" to req.int("infoType"), "price" to price, "createTime" to courseTime()
        )
        "打赏成功"
    }

    // 365：钱包买（余额不够回 4），或微信、支付宝下单
    handlers["pay/api/surplus365Pay"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        if (is365(user["userId"])) fail("您已是365会员")
        payFromPurse(user, (identity(req)["price"] as Number).toDouble(), null, 4, mapOf("type" to "365"))
        "支付成功"
    }
    handlers["pay/api/identityWxPay"] = { req -> wxOrder(payOrder(req, "wechat", "365", (identity(req)["price"] as Number).toDouble())) }
    handlers["pay/api/identityAliPay"] = { req ->
        val price = (identity(req)["price"] as Number).toDouble()
        aliOrder(payOrder(req, "alipay", "365", price), price)
    }
}
