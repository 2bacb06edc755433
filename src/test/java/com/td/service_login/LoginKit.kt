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

/** 列表里摆出的各项：先按 1080×20000 排一次版，让已有的项都摆出来 */
fun androidx.recyclerview.widget.RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    return (0 until childCount).map { getChildAt(it) }
}

/** 列表各项里 [id] 这个文字控件的文字（没有它的项，如空白页、加载更多，跳过） */
fun androidx.recyclerview.widget.RecyclerView.texts(id: Int) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

/** 列表里 [id] 文字为 [text] 的那一项 */
fun androidx.recyclerview.widget.RecyclerView.row(id: Int, text: String) = rows().first { it.findViewById<TextView>(id)?.text?.toString() == text }

/** 图片选择器（PictureSelector）选好了文件：把结果交回请求它的页面 */
fun Activity.picked(vararg media: com.luck.picture.lib.entity.LocalMedia) {
    val req = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(req.intent, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(ArrayList(media.toList())))
}

/** 测试自己做的小文件，作图片选择器选出的图片或视频 */
fun mediaFile(name: String, mime: String, bytes: ByteArray) = com.luck.picture.lib.entity.LocalMedia().apply {
    path = java.io.File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }.path
    mimeType = mime
}

/** 最近弹出的提示框（TipDialog）点确定 */
fun confirmDialog() = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.td.module_core.R.id.tipConfirmTv).performClick()
