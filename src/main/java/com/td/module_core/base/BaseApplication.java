/*
 * Shared Application base. In onCreate it publishes itself and a video cache proxy through static
 * fields, builds the AppComponent from the debuggable flag and a server URL, and injects its own
 * fields. It then starts tracking the activities that are alive. The statics stay null until
 * onCreate has run, so other code must not read them earlier. toLogin, removeAllActivity and
 * clearTaskWithOutThis act on that state: the stored account and the tracked activity list.
 */
package com.td.module_core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.td.module_core.R;
import com.td.module_core.data.repository.AccountRepo;
import com.td.module_core.di.component.AppComponent;
import com.td.module_core.di.component.DaggerAppComponent;
import com.td.module_core.di.module.AppModule;
import com.td.module_core.di.module.NetModule;
import com.td.module_core.di.module.SupportModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 各模块共用的 Application：全局 context、DI 组件、登录跳转与 Activity 栈
 */
public class BaseApplication extends Application {

    /**
     * Same object as instance, typed as Context; ToastUtil's context-free toast reads it.
     */
    public static Context context;

    public static BaseApplication instance;

    /**
     * One HttpProxyCacheServer for the whole process, so media played through it shares a single
     * local cache.
     */
    public static HttpProxyCacheServer proxy;

    @Inject
    AppComponent baseAppComponent;

    @Inject
    protected AccountRepo accountRepo;

    /**
     * Activities created and not yet destroyed, in creation order; only the lifecycle callbacks
     * below change it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        proxy = new HttpProxyCacheServer(this);
        // 服务器地址：系统属性 mobao.server.url 优先，否则取 core_config.xml 的 server_url
        String serverUrl = System.getProperty("mobao.server.url", getString(R.string.server_url));
        // Builds the graph and then inject(this) writes baseAppComponent and accountRepo.
        // getLoginUserId, toLogin and App.exitLogin depend on that having finished.
        DaggerAppComponent.builder()
                .netModule(new NetModule(isDebug(), serverUrl, new ArrayList<>()))
                .appModule(new AppModule(this))
                .supportModule(new SupportModule())
                .build()
                .inject(this);
        // Only create and destroy do any work: together they keep activities equal to the set of
        // live activities. The other callbacks are required by the interface and are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Reads FLAG_DEBUGGABLE from the installed app's info, so it follows the build's debuggable
     * setting. Here it goes to NetModule, and App passes it to LogUtil.
     */
    protected boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public AppComponent getBaseAppComponent() {
        return baseAppComponent;
    }

    // ContextWrapper 已有隐藏的 int getUserId()，这里用 getLoginUserId
    public String getLoginUserId() {
        return accountRepo.getUserId();
    }

    /**
     * 退出登录状态，清空任务栈打开登录页
     */
    public void toLogin() {
        accountRepo.exitAccount();
        // navigation() gets no Activity context here, and starting an activity from outside an
        // Activity needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK then leaves the login page as the only
        // activity in its task.
        ARouter.getInstance().build("/login/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    public void removeAllActivity() {
        // Loops over a copy, so changes to activities during the loop cannot break the iteration.
        // Each finished activity leaves the list later, in onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Compares by reference and finishes every other tracked activity. If current is null or not
     * tracked, every tracked activity is finished.
     */
    public void clearTaskWithOutThis(Activity current) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }
}
