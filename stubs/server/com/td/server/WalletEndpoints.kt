// 摸宝后端替身的钱包接口：充值、消费记录、提现、收益
package com.td.server

/** 用户的收益：收益表里他收到的，[status] 0 未结算、1 已结算，null 全部 */
fun MobaoServer.incomes(userId: Any?, status: Int? = null) =
    table("incomes").filter { it["receiptorId"] == userId && (status == null || it["status"] == status) }

fun MobaoServer.incomeSum(userId: Any?) = incomes(userId).sumOf { (it["receiptorPrice"] as Number).toDouble() }

/** 充值下单：只记一张未支付的单子（rechargeOrders），余额不动，钱由支付 SDK 去付（这里付不成） */
private fun MobaoServer.rechargeOrder(req: MobaoServer.Req, payWay: String): Map<String, Any?> {
    val user = caller(req) ?: fail("登录已失效", 250)
    val order = mutableMapOf<String, Any?>(
        "id" to nextId("rechargeOrders"), "userId" to user["userId"], "price" to (req["price"].toDoubleOrNull() ?: fail("请选择充值金额")),
        "payWay" to payWay, "status" to 0, "createTime" to nowStamp()
    )
    table("rechargeOrders") += order
    return order
}

fun MobaoServer.walletEndpoints() {
    // 充值金额档位
    handlers["backstage/other/findPriceInto"] = { table("rechargePrices") }

    // The sign field is the fixed string "unsigned", and appId, partnerId and prepayId are made-up
    // values, while the WeChat Pay app SDK expects a prepay id and a signature issued through
    // WeChat Pay, so a real payment cannot start from this reply.
    handlers["pay/api/appWeixinPay"] = {
        val order = rechargeOrder(it, "wechat")
        mapOf(
            "appId" to "wx-mobao", "partnerId" to "mobao", "prepayId" to "prepay-R${order["id"]}", "nonceStr" to "R${order["id"]}",
            "timeStamp" to (System.currentTimeMillis() / 1000).toString(), "packageValue" to "Sign=WXPay", "sign" to "unsigned", "msg" to "下单成功"
        )
    }

    // 支付宝：回交给 SDK 的订单串
    handlers["pay/api/aliPay"] = {
        val order = rechargeOrder(it, "alipay")
        "app_id=mobao&method=alipay.trade.app.pay&out_trade_no=R${order["id"]}&total_amount=${order["price"]}&subject=米粒充值"
    }

    // 消费记录：订单表里该用户所选月份的购买，按时间新的在前
    handlers["backstage/order/getAllOrderByUserId"] = { req ->
        table("orders").filter { o -> o["userId"] == req.int("userId") }.inTime(req, "createTime")
            .sortedByDescending { o -> o["createTime"] as String }.page(req).map { o ->
                val course = table("courses").find { c -> c["coursesId"] == o["coursesId"] }
                mapOf(
                    "id" to o["id"], "userId" to o["userId"], "coursesId" to o["coursesId"],
                    "coursesName" to (course?.get("name") ?: if (o["type"] == "365") "365会员" else "课程"),
                    "coursesPrice" to course?.get("price"), "payPrice" to -(o["money"] as Number).toDouble(),
                    "payType" to flag(o["payWay"] == "purse"), "createTime" to o["createTime"]
                )
            }
    }

    // 收益：累计、未结算、今日
    handlers["income/getUserIncome"] = {
        val uid = (caller(it) ?: fail("登录已失效", 250))["userId"]
        mapOf(
            "incomeSum" to incomeSum(uid),
            "freezeIncome" to incomes(uid, 0).sumOf { i -> (i["receiptorPrice"] as Number).toDouble() },
            "dayIncomeSum" to incomes(uid).filter { i -> (i["createTime"] as String).startsWith(nowStamp().take(10)) }
                .sumOf { i -> (i["receiptorPrice"] as Number).toDouble() }
        )
    }

    handlers["income/getIncomeListByUserId"] = { req ->
        incomes(req.int("userId")).inTime(req, "createTime").sortedByDescending { i -> i["createTime"] as String }.page(req)
    }
}
