/*
 * 替身：友盟分享 SDK 的平台枚举（库在这里拿不到），只有项目用到的平台。
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
