package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 代替 support 库的 ActivityCompat：arouter-api 1.5.2 按 support 库编译（原工程由 Jetifier 换成 androidx），
 * 这里只有 ARouter 打开页面时调用的两个方法。
 */
public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
