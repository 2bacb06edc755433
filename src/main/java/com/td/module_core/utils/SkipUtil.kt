/*
 * Wraps ARouter navigation to app screens identified by route paths, putting each argument into
 * the postcard extras under fixed string keys. Optional arguments are added only when non-null, so
 * they are absent from the extras rather than set to a default. Only toBuyCourseForResult
 * navigates with an Activity and request code so that the caller can receive a result.
 */
package com.td.module_core.utils

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

//个人主页
fun toHomePage(userId: Int) {
    ARouter.getInstance().build("/mine/HomePageActivity")
        .withInt("userId", userId).navigation()
}

//拼团详情
fun Int.toAssembleDetail() {
    // The receiver Int becomes groupId; for example, 12.toAssembleDetail() opens the detail screen
    // with groupId 12.
    ARouter.getInstance().build("/course/AssembleDetailActivity")
        .withInt("groupId", this).navigation()
}

//课程详情
fun toCourseDetail(courseId: Int, crowdId: Int? = null) {
    val postcard = ARouter.getInstance().build("/course/CourseActivity")
        .withInt("courseId", courseId)

    // crowdId is added only when given, so a plain course opening carries courseId alone.
    crowdId?.let {
        postcard.withInt("crowdId", it)
    }
    postcard.navigation()
}

//资讯详情
fun toInfoDetail(courseId: Int) {
    ARouter.getInstance().build("/course/InformationActivity")
        .withInt("courseId", courseId).navigation()
}

fun toBuyCourseForResult(
    activity: Activity, requestCode: Int, courseId: Int? = null,
    peopleNum: Int? = null,
    groupId: Int? = null, fundId: Int? = null,
    is365: Boolean? = null, price: Double? = null, activityId: Int? = null
) {
    val postcard = ARouter.getInstance().build("/course/BuyCourseActivity")
    courseId?.let {
        postcard.withInt("courseId", it)
    }
    groupId?.let {
        postcard.withInt("groupId", it)
    }
    peopleNum?.let {
        postcard.withInt("peopleNum", it)
    }
    // fundId is stored under the key crowdId, the same key toCourseDetail uses.
    fundId?.let {
        postcard.withInt("crowdId", it)
    }
    is365?.let {
        postcard.withBoolean("isBuy365", it)
    }
    // price goes under price365 and is365 under isBuy365; each is added on its own, so either may
    // be sent without the other.
    price?.let {
        postcard.withDouble("price365", it)
    }
    activityId?.let {
        postcard.withInt("activityId", it)
    }
    // Passing the activity and requestCode starts the screen for a result, which is delivered back
    // to that activity.
    postcard.navigation(activity,requestCode)
}

//充值
fun toRecharge(doFinish: Boolean = false) {
    ARouter.getInstance().build("/mine/AccountActivity")
        .withBoolean("doFinish", doFinish).navigation()
}

//去Webview
fun toWebView(loadUrl: String, canGoBack: Boolean = true) {
    // canGoBack defaults to true, so callers pass false only to turn it off.
    ARouter.getInstance().build("/base/WebActivity")
        .withString("loadUrl", loadUrl).withBoolean("canGoBack", canGoBack).navigation()
}
