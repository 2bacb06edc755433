/*
 * ShadowARouter.init clears ARouter's static state and then runs the real init, whose route lookup
 * can go through ClassUtils and so into ShadowClassUtils.
 */
package com.td.host

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.core.InterceptorServiceImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.ClassUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

/**
 * 宿主一侧，代替 ARouter 的 ClassUtils.getFileNameByPackageName：Robolectric 下没有 APK 的 dex，
 * LogisticsCenter.init 要找的路由表类（com.alibaba.android.arouter.routes.*）改从类路径上的目录列出。
 */
@Implements(ClassUtils::class)
class ShadowClassUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
            val classNames = HashSet<String>()
            for (url in ShadowClassUtils::class.java.classLoader.getResources(packageName.replace('.', '/'))) {
                // Jar URLs are skipped, so only route classes in class-path directories are found.
                if (url.protocol != "file") continue
                File(url.toURI()).list()?.filter { it.endsWith(".class") }
                        ?.mapTo(classNames) { packageName + "." + it.removeSuffix(".class") }
            }
            return classNames
        }
    }
}

/**
 * 宿主一侧：同一个 JVM 里每个测试都新建 Application，ARouter 的静态状态却还留着上一个；
 * 每次 ARouter.init 都清空后重新初始化，让跳转用的是当前的 Application。
 */
@Implements(ARouter::class)
class ShadowARouter {
    companion object {
        @JvmStatic
        @Implementation
        fun init(application: Application) {
            ReflectionHelpers.setStaticField(ARouter::class.java, "hasInit", false)
            ReflectionHelpers.setStaticField(InterceptorServiceImpl::class.java, "interceptorHasInit", false)
            ReflectionHelpers.callStaticMethod<Unit>(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear")
            Shadow.directlyOn<Unit, ARouter>(ARouter::class.java, "init", ClassParameter.from(Application::class.java, application))
        }
    }
}
