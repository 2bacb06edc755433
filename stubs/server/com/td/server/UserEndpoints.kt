// 摸宝后端替身的账号接口（mobao/user/...）：验证码、注册登录、密码、换绑手机、微信绑定手机。
package com.td.server

fun MobaoServer.userEndpoints() {
    handlers["user/sendvcode"] = { sendCode(it["phone"]); "验证码已发送" }

    // 验证码登录；没注册过的手机号就地注册，记下填的邀请码
    handlers["user/newUserRegisterLogin"] = {
        useCode(it["phone"], it["vcode"])
        login(user(it["phone"]) ?: register(it["phone"], it["inviteCode"]))
    }

    handlers["user/userLogin"] = {
        val user = user(it["phone"])
        if (user == null || user["password"] != it["password"]) fail("手机号或密码错误")
        login(user)
    }

    handlers["user/forgetPassword"] = {
        val user = user(it["phone"]) ?: fail("该手机号未注册")
        useCode(it["phone"], it["vcode"])
        user["password"] = it["password"]
        "密码已修改"
    }

    // 换手机号第一步：验证旧手机号
    handlers["user/updatePhone"] = {
        user(it["phone"]) ?: fail("该手机号未注册")
        useCode(it["phone"], it["vcode"])
        "验证成功"
    }

    // 换手机号第二步：绑定新手机号
    handlers["user/setPhone"] = {
        val user = caller(it) ?: fail("登录已失效", 250)
        if (user(it["phone"]) != null) fail("该手机号已被绑定")
        useCode(it["phone"], it["vcode"])
        user["phone"] = it["phone"]
        "修改成功"
    }

    // 微信登录：unionid 已绑定手机号就登录，否则回 1（App 转去绑定手机号）
    handlers["user/newCheckBindPhone"] = {
        login(users.find { u -> u["unionid"] == it["unionid"] } ?: fail("该微信未绑定手机号", 1))
    }

    handlers["user/newBindPhone"] = {
        useCode(it["phone"], it["vcode"])
        val user = user(it["phone"]) ?: register(it["phone"], it["inviteCode"], it["nickName"], it["avatar"])
        if (user["unionid"] != null) fail("该手机号已绑定其他微信")
        user["unionid"] = it["unionid"]
        login(user)
    }
}

private fun MobaoServer.register(phone: String, inviteCode: String, nickName: String = "", avatar: String = ""): MutableMap<String, Any?> {
    val id = (users.maxOfOrNull { it["userId"] as Int } ?: 0) + 1
    return mutableMapOf<String, Any?>(
        "userId" to id, "phone" to phone, "password" to null, "avatar" to avatar,
        "nickName" to nickName.ifEmpty { "摸宝用户" + phone.takeLast(4) },
        "code" to "MB%04d".format(id), "inviteCode" to inviteCode.ifEmpty { null },
        "money" to 0.0, "score" to 0, "freezeIntegral" to 0.0, "memGrade" to 0, "incomeSum" to 0.0, "lotteryNum" to 0
    ).also { users += it }
}
