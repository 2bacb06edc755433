// 摸宝后端替身的名片与邀请接口（mobao/visitingCard/...、mine/findUserInviteCode、邀请记录）、改资料（user/updateUser）
package com.td.server

/** 好友用我的邀请码注册后，我得的积分、好友得的积分（替身的规则） */
const val INVITE_GIVER_SCORE = 20
const val INVITE_APART_SCORE = 10

/**
 * 表单里不带用户的接口（名片第一次保存、邀请卡、邀请付费记录、别人的主页上是否已关注）：真后端按会话认人，
 * 替身认最近一次登录（密码、验证码、绑定手机号）的那个手机号的用户
 */
fun MobaoServer.sessionUserOrNull() = requests.lastOrNull {
    it.path in listOf("user/userLogin", "user/newUserRegisterLogin", "user/newBindPhone")
}?.let { user(it["phone"]) }

fun MobaoServer.sessionUser() = sessionUserOrNull() ?: fail("登录已失效", 250)

/** 一张名片（App 的 CardInfo），带上背景图地址 */
private fun MobaoServer.cardOut(card: Map<String, Any?>) =
    card + ("backgroundUrl" to table("cardBackgrounds").find { it["id"] == card["backgroundId"] }?.get("backgroundUrl"))

/** 我邀请的用户：注册时填了我的邀请码 */
private fun MobaoServer.invitees(me: Map<String, Any?>) = users.filter { it["inviteCode"] != null && it["inviteCode"] == me["code"] }

fun MobaoServer.cardEndpoints() {
    // 改资料：昵称、头像（OSS 上的地址）
    handlers["user/updateUser"] = { req ->
        val user = caller(req) ?: fail("登录已失效", 250)
        listOf("nickName", "avatar").filter { req[it].isNotEmpty() }.forEach { user[it] = req[it] }
        "修改成功"
    }

    // 某人的名片；没做过名片回 null
    handlers["visitingCard/view"] = { req -> table("cards").find { it["userId"] == req.int("userId") }?.let { cardOut(it) } }

    // 保存名片：带 id 改那张，否则给当前用户新建；名片开关同时记在用户上（主页看它显示名片入口）
    handlers["visitingCard/edit"] = { req ->
        val card = table("cards").find { it["id"] == req.int("id") } ?: run {
            val uid = sessionUser()["userId"]
            table("cards").find { it["userId"] == uid } ?: mutableMapOf<String, Any?>(
                "id" to (table("cards").maxOfOrNull { it["id"] as Int } ?: 0) + 1, "userId" to uid, "isDel" to 0
            ).also { table("cards") += it }
        }
        listOf("nickName", "phone", "products", "company", "job", "city", "address", "avatar")
            .forEach { card[it] = req[it].ifEmpty { null } }
        listOf("pattern", "backgroundId", "companyVisible", "jobVisible", "phoneVisible", "productsVisible", "addressVisible")
            .forEach { k -> req.int(k)?.let { card[k] = it } }
        if (req["cardSwitch"].isNotEmpty()) card["cardSwitch"] = req["cardSwitch"].toBoolean()
        userById(card["userId"] as Int)?.set("cardSwitch", card["cardSwitch"] ?: true)
        card["id"]
    }

    // type 1 名片背景，2 邀请卡背景
    handlers["visitingCardBackground/list"] = { req -> table("cardBackgrounds").filter { it["type"] == 1 && it["isDel"] == 0 }.page(req) }

    handlers["mine/findUserInviteCode"] = {
        val me = sessionUser()
        mapOf(
            "userId" to me["userId"], "nickName" to me["nickName"], "avatar" to me["avatar"], "code" to me["code"],
            "inviteGiverScore" to INVITE_GIVER_SCORE, "inviteApartScore" to INVITE_APART_SCORE,
            "list" to table("cardBackgrounds").filter { it["type"] == 2 && it["isDel"] == 0 }
        )
    }

    // 用我的邀请码注册的用户，每页 num 条
    handlers["user/v1/inventeList"] = { req ->
        invitees(caller(req) ?: fail("登录已失效", 250)).map { u ->
            mapOf("userId" to u["userId"], "avatar" to u["avatar"], "nickName" to u["nickName"], "memGrade" to u["memGrade"], "code" to u["code"])
        }.page(req, "num")
    }

    // 我邀请的用户买课的记录：表 invitationPayments 与他们的课程订单（orders），新的在前
    handlers["community/invitationPaymentRecord"] = { req ->
        val ids = invitees(sessionUser()).map { it["userId"] }
        val orders = table("orders").filter { it["coursesId"] != null }
            .map { mapOf("userId" to it["userId"], "coursesId" to it["coursesId"], "payPrice" to it["money"], "addTime" to it["createTime"]) }
        (table("invitationPayments") + orders).filter { it["userId"] in ids }.sortedByDescending { it["addTime"] as String }.map { p ->
            val u = userById(p["userId"] as Int)!!
            p + mapOf("nickName" to u["nickName"], "avatar" to u["avatar"], "code" to u["code"], "memGrade" to u["memGrade"],
                "coursesName" to table("courses").find { it["coursesId"] == p["coursesId"] }?.get("name"))
        }.page(req)
    }
}
