// 摸宝后端替身的互动接口：点赞、收藏、关注、分享。各区的列表与详情用这里的 liked / collected / follows … 算出状态与数量。
package com.td.server

/** 一张表，没有就建一张空表 */
fun MobaoServer.table(name: String) = tables.getOrPut(name) { mutableListOf() }

/** 表单里某个整数字段 */
fun MobaoServer.Req.int(name: String) = this[name].toIntOrNull()

/** 当前用户：表单的 thisUserId（App 不带 token，用户 id 都在表单里） */
fun MobaoServer.me(req: MobaoServer.Req) = userById(req.int("thisUserId")) ?: fail("登录已失效", 250)

private fun MobaoServer.flip(name: String, row: Map<String, Any?>): Boolean {
    val rows = table(name)
    val old = rows.find { it == row }
    if (old != null) rows -= old else rows += row.toMutableMap()
    return old == null
}

/** 点赞：type 见 App 的 ThumbsType，upId 是被赞对象 */
fun MobaoServer.liked(userId: Any?, type: Int, upId: Any?) =
    table("thumbs").any { it["userId"] == userId && it["type"] == type && it["upId"] == upId }

fun MobaoServer.likeCount(type: Int, upId: Any?) = table("thumbs").count { it["type"] == type && it["upId"] == upId }

/** 收藏：type 见 App 的 CollectType */
fun MobaoServer.collected(userId: Any?, type: Int, collectId: Any?) =
    table("collects").any { it["userId"] == userId && it["type"] == type && it["collectId"] == collectId }

fun MobaoServer.collectCount(type: Int, collectId: Any?) =
    table("collects").count { it["type"] == type && it["collectId"] == collectId }

/** [userId] 关注了 [focusId] */
fun MobaoServer.follows(userId: Any?, focusId: Any?) =
    table("follows").any { it["userId"] == userId && it["focusId"] == focusId }

fun MobaoServer.fanCount(userId: Any?) = table("follows").count { it["focusId"] == userId }
fun MobaoServer.focusCount(userId: Any?) = table("follows").count { it["userId"] == userId }

/** 分享：status 见 App 的 ShareType */
fun MobaoServer.shareCount(status: Int, id: Any?) = table("shares").count { it["status"] == status && it["shareObjectId"] == id }

/** 0/1 形式的状态字段 */
fun flag(b: Boolean) = if (b) 1 else 0

fun MobaoServer.socialEndpoints() {
    // 点一次赞、再点一次取消
    handlers["thumbs_up/v2/addOrDelThumbsUp"] = {
        val row = mapOf("userId" to me(it)["userId"], "type" to it.int("type"), "upId" to it.int("upId"))
        if (flip("thumbs", row)) "点赞成功" else "已取消点赞"
    }

    handlers["collect/addOrDelCollect"] = {
        val row = mapOf("userId" to me(it)["userId"], "type" to it.int("type"), "collectId" to it.int("collectId"))
        if (flip("collects", row)) "收藏成功" else "已取消收藏"
    }

    // type 1 关注，2 取消关注
    handlers["userfocus/addOrDelCollect"] = {
        val uid = me(it)["userId"]
        val target = userById(it.int("userId")) ?: fail("用户不存在")
        if (target["userId"] == uid) fail("不能关注自己")
        val row = mapOf("userId" to uid, "focusId" to target["userId"])
        val now = follows(uid, target["userId"])
        when (it.int("type")) {
            1 -> if (!now) table("follows") += row.toMutableMap()
            else -> table("follows").removeIf { r -> r == row }
        }
        if (it.int("type") == 1) "关注成功" else "已取消关注"
    }

    handlers["share/saveOrUpdate"] = {
        val uid = userById(it.int("userid"))?.get("userId") ?: fail("登录已失效", 250)
        table("shares") += mutableMapOf("userId" to uid, "status" to it.int("status"), "shareObjectId" to it.int("shareObjectId"))
        "分享成功"
    }
}
