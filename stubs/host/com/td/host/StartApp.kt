package com.td.host

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.td.server.MobaoServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.os.Looper

/**
 * 宿主一侧的启动器（不是测试）：起服务器替身，由 Robolectric 像 Android 一样建 Application、打开清单里的启动页，
 * 打印屏幕上看到的内容；再点一下启动页的“进入”，打印下一页。
 * 用法见 README：mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        private lateinit var server: MobaoServer

        @BeforeClass @JvmStatic
        fun startServer() { server = MobaoServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        println("应用: ${app.javaClass.name} -> ${com.td.module_core.base.BaseApplication.getInstance().javaClass.name}")
        val guide = show(Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java),
            launch.setClassName(app, info.name)).setup().get())
        guide.findViewById<View>(guide.resources.getIdentifier("enterBtn", "id", app.packageName)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity ?: return
        show(Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get())
    }

    private fun show(activity: Activity): Activity {
        println("页面: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
        return activity
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
