/*
 * Builds Umeng share actions for web links and bitmaps, and checks whether the needed chat app is
 * installed before sharing. The three link builders (umShareInvite, courseShare, uMShare) each
 * append the current UserAuth.code as the vcode query parameter. Each then wraps the URL in a
 * UMWeb with a title, thumbnail and description, and opens a share panel limited to the same four
 * SHARE_MEDIA platforms with the caller's listener. uMShareImage skips the panel and shares
 * straight to one given platform. checkCanShare relies on haveWX and haveQQ, which scan the
 * installed package list by package name.
 */
package com.td.module_core.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.util.Log
import com.td.module_core.R
import com.td.module_core.data.repository.UserAuth
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

const val QQ_PACKAGE_NAME = "com.tencent.mobileqq"
const val WX_PACKAGE_NAME = "com.tencent.mm"

/**
 * Returns false and shows a toast only when the chosen media needs an app that is not installed;
 * null or any other media returns true, so callers can use it as a gate before starting a share.
 */
fun checkCanShare(context: Context, shareMedia: SHARE_MEDIA?): Boolean {
    when (shareMedia) {
        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> {
            if (!haveWX(context)) {
                ToastUtil.toast(msg = "您没有安装微信")
                return false
            }
        }
        SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ -> {
            if (!haveQQ(context)) {
                ToastUtil.toast(msg = "您没有安装QQ")
                return false
            }
        }
        else -> {
        }
    }
    return true
}

/**
 * 邀请有礼分享
 */
fun umShareInvite(activity: Activity, listener: UMShareListener) {
    // The invite link carries only the user's code, so the URL always ends in ?vcode= followed by
    // UserAuth.code.
    val url = ("http://www.share.example/app/app/login.html" + "?vcode=" + UserAuth.code)
    val umWeb = UMWeb(url)
    umWeb.title = activity.resources.getString(R.string.share_title)//标题
    umWeb.setThumb(UMImage(activity, R.mipmap.ic_logo))  //缩略图
    umWeb.description = activity.resources.getString(R.string.share_desc)//描述
    ShareAction(activity)
        .withMedia(umWeb)
        .setDisplayList(
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        )
        .setCallback(listener)
        .open()
}

/**
 * 课程分享
 */
fun courseShare(
    title: String?,
    desc: String?,
    picUrl: String?, extra: HashMap<String, String>,
    activity: Activity,
    listener: UMShareListener
) {
    var targetUrl = ("http://www.share.example/app/app/videoDetails.html" + "?vcode=" + UserAuth.code)
    // Each extra pair is appended as &key=value after vcode, in the map's iteration order; for
    // example, code abc with extra id to 5 gives ...?vcode=abc&id=5.
    extra.forEach { entry ->
        targetUrl += "&${entry.key}=${entry.value}"
    }
    Log.e("TAG", "课程分享链接" + targetUrl)
    val umWeb = UMWeb(targetUrl)
    umWeb.title = title  //标题
    // A null or empty picUrl falls back to the app logo; otherwise the URL first passes through
    // addHttpPreUrlHeadWithQuality.
    umWeb.setThumb(if (picUrl.isNullOrEmpty()) UMImage(activity, R.mipmap.ic_logo)
    else UMImage(activity, addHttpPreUrlHeadWithQuality(picUrl)))  //缩略图
    umWeb.description =
        if (desc.isNullOrEmpty()) activity.resources.getString(R.string.share_desc) else desc//描述
    ShareAction(activity)
        .withMedia(umWeb)
        .setDisplayList(
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        )
        .setCallback(listener)
        .open()
}

/**
 * Works like courseShare, but the caller supplies the base URL, and the query string is appended
 * to it as given.
 */
fun uMShare(
    baseUrl: String = "",
    title: String?,//分享标题
    desc: String?,//分享描述
    picUrl: Any?,//分享用的图 若为""或非String/Int 调用APP LOGO；Int为资源id
    extra: HashMap<String, String>,//链接参数
    activity: Activity,
    listener: UMShareListener
) {
    var targetUrl = baseUrl + "?vcode=" + UserAuth.code
    extra.forEach { entry ->
        targetUrl += "&${entry.key}=${entry.value}"
    }
    Log.e("TAG", "课程分享链接" + targetUrl)
    val umWeb = UMWeb(targetUrl)
    umWeb.title = title  //标题
    // A String picUrl is treated as an image URL, with an empty one falling back to the logo. An
    // Int is used as a drawable resource id. Anything else, including null, falls to the else
    // branch and uses the logo.
    umWeb.setThumb(
        when (picUrl) {
            is String -> if (picUrl.isNullOrEmpty()) UMImage(activity, R.mipmap.ic_logo)
            else UMImage(activity, addHttpPreUrlHeadWithQuality(picUrl))
            is Int -> UMImage(activity, picUrl)
            else -> UMImage(activity, R.mipmap.ic_logo)
        }
    )  //缩略图
    // A null or empty description is replaced by the shared share_desc string, so the card never
    // shows an empty description.
    umWeb.description =
        if (desc.isNullOrEmpty()) activity.resources.getString(R.string.share_desc) else desc//描述
    ShareAction(activity)
        .withMedia(umWeb)
        .setDisplayList(
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        )
        .setCallback(listener)
        .open()
}


/**
 * 分享图片
 */
fun uMShareImage(
    bitmap: Bitmap,
    shareMedia: SHARE_MEDIA,
    activity: Activity,
    listener: UMShareListener
) {
    val umImage = UMImage(activity, bitmap)

    // setPlatform with share() sends directly to shareMedia without showing the platform chooser,
    // unlike open() in the link builders.
    ShareAction(activity).withMedia(umImage)
        .setPlatform(shareMedia)//传入平台
        .setCallback(listener)//回调监听器
        .share()//发送操作
}

//工具
fun haveInstalledPackage(context: Context, packageName: String): Boolean {
    // Flag 0 asks for basic PackageInfo only; the loop returns true on the first exact
    // package-name match.
    val pInfo: List<PackageInfo> = context.packageManager.getInstalledPackages(0)
    if (pInfo != null) {
        for (i in pInfo.indices) {
            if (pInfo[i].packageName.equals(packageName)) {
                return true
            }
        }
    }
    return false
}

fun haveQQ(context: Context) = haveInstalledPackage(context, QQ_PACKAGE_NAME)
fun haveWX(context: Context) = haveInstalledPackage(context, WX_PACKAGE_NAME)
