/*
 * 替身：友盟/阿里 agoo 魅族推送通道的 MeizuPushReceiver（库在这里拿不到）。收到广播什么也不做。
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
