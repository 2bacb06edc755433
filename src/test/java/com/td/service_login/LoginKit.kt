package com.td.service_login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.td.service_login.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 登录各页测试共用的小工具：等待、跟着跳转建页面 */

/** 让主线程与 RxJava 的 io 线程把活做完，直到 [get] 给出结果（非 null、非 false），最多等 10 秒 */
fun <T : Any> await(what: String, get: () -> T?): T {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.takeIf { it != false }?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("等不到：$what")
}

fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** 下一个被启动的页面：按 Android 的方式用它的 Intent 建起来 */
fun <T : Activity> follow(cls: Class<T>): T {
    val intent = await("启动 ${cls.simpleName}") { nextStarted() }
    assertEquals(cls.name, intent.component?.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

fun Activity.view(id: Int): View = findViewById(id)
fun Activity.text(id: Int): TextView = findViewById(id)
fun Activity.type(id: Int, text: String) = text(id).setText(text)
fun Activity.tap(id: Int) = view(id).performClick()

/** 吐司经主线程显示：先让主线程把排着的活做完 */
fun toast(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowToast.getTextOfLatestToast()
}

/** 同一个按钮 600ms 内只响应一次（clickWithTrigger） */
fun pauseForTrigger() = Thread.sleep(650)

/** 用 App 自己的密码登录把种子用户登进来（登录页 → 密码登录 → 要去 /app/MainActivity），之后打开的页面都是这个用户的 */
fun loginAs(phone: String, password: String) {
    Robolectric.buildActivity(LoginActivity::class.java).setup().get().run {
        findViewById<TabLayout>(R.id.loginTab).getTabAt(1)!!.select()
        type(R.id.phoneTv, phone)
        type(R.id.passwordTv, password)
        tap(R.id.loginBtn)
    }
    val main = await("登录 $phone") { nextStarted() }
    assertEquals("com.td.mobao.ui.MainActivity", main.component?.className)
}

/** 让主线程走过一帧：数据到了之后列表的重新布局排在 Choreographer 的下一帧里 */
fun frame() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

/** [v] 之下所有显示着的 TextView 的文字（先走一帧，列表里已布局的项也在内） */
fun texts(v: View): List<String> {
    frame()
    return shownTexts(v)
}

private fun shownTexts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is android.view.ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.screen() = texts(window.decorView)

/** 点列表第 [position] 项（含头部的位置）：先滚到它、重新布局，再点它或它里面的 [childId] */
fun androidx.recyclerview.widget.RecyclerView.tapItem(position: Int, childId: Int? = null) {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    val item = findViewHolderForAdapterPosition(position)!!.itemView
    (if (childId == null) item else item.findViewById(childId)).performClick()
}
