/*
 * 替身：阿里云 Sophix 热修复的 SophixApplication（库在这里拿不到）。
 * 按内部类上 @SophixEntry 指定的类创建真正的 Application，交给它 base context，并在 onCreate 时调用它的 onCreate。
 */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application real;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (Class<?> c : getClass().getDeclaredClasses()) {
            SophixEntry entry = c.getAnnotation(SophixEntry.class);
            if (entry == null) continue;
            try {
                real = (Application) entry.value().getDeclaredConstructor().newInstance();
                Method attach = Application.class.getDeclaredMethod("attach", Context.class);
                attach.setAccessible(true);
                attach.invoke(real, base);
                // Activity 只向系统创建的这个 Application 分发生命周期回调：让真正的 Application 注册到同一个列表里
                Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
                callbacks.setAccessible(true);
                callbacks.set(real, callbacks.get(this));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (real != null) real.onCreate();
    }
}
