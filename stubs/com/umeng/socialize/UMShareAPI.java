/*
 * 替身：友盟分享 SDK 的 UMShareAPI（库在这里拿不到）。取用户信息（微信登录/绑定）时直接以一个替身身份完成，
 * 键与项目读取的一致：uid、name、iconurl。
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * This is ignored, unlike the SDK, which routes platform results through it; both callbacks
     * here fire inside the calls.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) listener.onComplete(platform, 1, null);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", "stub_" + platform.name().toLowerCase() + "_uid");
        data.put("name", "微信用户");
        data.put("iconurl", "");
        listener.onStart(platform);
        listener.onComplete(platform, 2, data);
    }
}
