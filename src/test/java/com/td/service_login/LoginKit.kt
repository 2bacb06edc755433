/*
 * Top-level helpers shared by all the job tests. Waiting goes through await, which idles the main
 * looper, reads under the server's lock and sleeps between tries. Navigation is observed through
 * Robolectric's queue of started activities, and follow builds the next page from the Intent it
 * takes from that queue. Other helpers lay views out at a fixed screen size, collect texts from
 * view trees and list items, and feed results to dialogs, the picture selector and the audio
 * manager.
 */
package com.td.service_login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.td.module_core.view.media.MediaAllCallBack
import com.td.module_core.view.media.audio.AudioManager
import com.td.service_login.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 登录各页测试共用的小工具：等待、跟着跳转建页面 */

/** 让主线程与 RxJava 的 io 线程把活做完，直到 [get] 给出结果（非 null、非 false），最多等 60 秒（机器忙时偶有十几秒的停顿）。
 *  [get] 在后端替身的锁里读：替身的线程同时可能在写它的表 */
fun <T : Any> await(what: String, get: () -> T?): T {
    // 6000 tries with a 10 ms sleep each come to about 60 s, plus the time each idle takes.
    repeat(6000) {
        shadowOf(Looper.getMainLooper()).idle()
        // A false result counts as not ready, so a Boolean block waits for true; the non-local
        // return leaves await with the value.
        synchronized(JobsTest.server) { get() }?.takeIf { it != false }?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("等不到：$what")
}

/**
 * Each call removes the Intent it returns, so repeated calls walk through started activities in
 * order and give null when none are left.
 */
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
    // Gives the latest toast since the last reset, or null if there is none.
    return ShadowToast.getTextOfLatestToast()
}

/** 支付宝 SDK 在另一个线程上回它的结果，App 把结果吐司出来：等它回来，迟到的吐司不落进下一个测试 */
fun awaitAlipayAnswer() = await("支付宝的结果") {
    // Any one of these toast texts ends the wait, whatever the payment outcome was.
    listOf("支付成功", "正在处理中", "订单支付失败", "重复请求", "已取消支付", "网络连接出错", "支付失败").any { ShadowToast.showedToast(it) }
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
    // Consumes the MainActivity Intent, so later waits in the test do not see this login's
    // navigation.
    val main = await("登录 $phone") { nextStarted() }
    assertEquals("com.td.mobao.ui.MainActivity", main.component?.className)
}

/** Robolectric 不自己排版：按屏幕大小量一遍、排一遍（列表项、翻页卡片才有视图和大小） */
fun <V : View> V.laidOut(): V {
    // EXACTLY specs force the tree to take the full 1080 by 1920 size.
    val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
    measure(spec(1080), spec(1920))
    layout(0, 0, 1080, 1920)
    return this
}

/** 列表第 [i] 项的视图（先滚到它） */
fun RecyclerView.itemAt(i: Int): View {
    scrollToPosition(i)
    // !! fails if the item at i is still not bound after scrolling and layout.
    return laidOut().findViewHolderForAdapterPosition(i)!!.itemView
}

/** 最近弹出的对话框（城市选择、保存名片图…）里的视图 */
fun latestDialogView(id: Int): View = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id)

/** 经路由打开资讯 [id] 的页面（各处的资讯条目都经 toInfoDetail 打开），等正文到了（评论区随正文重建） */
fun openInformation(id: Int): com.td.service_home.ui.activity.InformationActivity {
    com.td.module_core.utils.toInfoDetail(id)
    val page = follow(com.td.service_home.ui.activity.InformationActivity::class.java)
    await("资讯正文") { page.findViewById<TextView>(com.td.service_home.R.id.titleTv).text.isNotEmpty() }
    return page
}

/** 打开主页的“我的”页（MineFragment），等它取回自己的资料：App 把 userId、昵称、头像记进 UserSingleInfo，从这页进的各页读它 */
fun mineTab(): com.td.mobao.ui.MainActivity {
    val main = Robolectric.buildActivity(com.td.mobao.ui.MainActivity::class.java).setup().get()
    // Tab 4 is the one expected to hold MineFragment.
    main.findViewById<TabLayout>(com.td.mobao.R.id.mainTab).getTabAt(4)!!.select()
    await("我的资料") {
        main.supportFragmentManager.fragments.filterIsInstance<com.td.service_mine.ui.fragment.MineFragment>().firstOrNull()
            ?.view?.findViewById<TextView>(com.td.service_mine.R.id.nickName)?.text?.isNotEmpty()
    }
    return main
}

/** 页面上看得见的文字（列表项也算） */
fun Activity.shownTexts(): List<String> = window.decorView.shownTexts()

fun View.shownTexts(): List<String> = when {
    // A hidden view contributes nothing, and neither do its children.
    !isShown -> emptyList()
    this is TextView -> listOfNotNull(text?.toString())
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** 等页面上出现 [text] */
fun Activity.awaitText(text: String) = await("页面显示 $text") { shownTexts().any { it.contains(text) } }

/** 点列表（RecyclerView）里显示着 [text] 的那一项 */
fun Activity.tapItem(text: String) = window.decorView.tapItem(text)

fun View.tapItem(text: String) = await("列表项 $text") {
    // findViewsWithText matches views whose text contains the given text, ignoring case; the first
    // shown match that sits inside a list gives the row that is clicked.
    ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .filter { it.isShown }.firstNotNullOfOrNull { it.listItem() }
}.performClick()

/**
 * Climbs parents until it reaches the direct child of a RecyclerView; returns null for a view that
 * is not in any list.
 */
private fun View.listItem(): View? = (parent as? View)?.let { if (it is androidx.recyclerview.widget.RecyclerView) this else it.listItem() }

/** 一个视图（连同子视图）里的所有文字，读列表条目用 */
fun View.texts(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
    else listOfNotNull((this as? TextView)?.text?.toString())

/** 列表眼下摆出来的条目 */
fun RecyclerView.items(): List<View> = (0 until childCount).map { getChildAt(it) }

/** 最新弹出的提示框（TipDialog）点“确定” */
fun confirmTip() = ShadowDialog.getLatestDialog().findViewById<View>(com.td.module_core.R.id.tipConfirmTv).performClick()

/** 在最新弹出的评论/回复输入框（InputTextDialog）里写 [text]，点“发送” */
fun sendInput(text: String) {
    // Expects the dialog's content to start with a row whose first child is the input field and
    // whose second child is the send button.
    val row = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    (row.getChildAt(0) as TextView).text = text
    row.getChildAt(1).performClick()
}

/** 列表里摆出的各项：先按 1080×20000 排一次版，让已有的项都摆出来 */
fun RecyclerView.rows(): List<View> {
    // A 20000 px height lets every item that fits in it be bound at once.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    return (0 until childCount).map { getChildAt(it) }
}

/** 列表各项里 [id] 这个文字控件的文字（没有它的项，如空白页、加载更多，跳过） */
fun RecyclerView.texts(id: Int) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

/** 列表里 [id] 文字为 [text] 的那一项 */
fun RecyclerView.row(id: Int, text: String) = rows().first { it.findViewById<TextView>(id)?.text?.toString() == text }

/** 图片选择器（PictureSelector）选好了文件：把结果交回请求它的页面 */
fun Activity.picked(vararg media: com.luck.picture.lib.entity.LocalMedia) {
    // Takes the pending startActivityForResult request and answers it with RESULT_OK and the
    // picked media.
    val req = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(req.intent, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(ArrayList(media.toList())))
}

/** 测试自己做的小文件，作图片选择器选出的图片或视频 */
fun mediaFile(name: String, mime: String, bytes: ByteArray) = com.luck.picture.lib.entity.LocalMedia().apply {
    // Writes the bytes to the cache directory, so the app reads a real file at that path.
    path = java.io.File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }.path
    mimeType = mime
}

/** 让主线程走过一帧：数据到了之后列表的重新布局排在 Choreographer 的下一帧里 */
fun frame() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

/** [v] 之下所有显示着的 TextView 的文字（先走一帧，列表里已布局的项也在内） */
fun framedTexts(v: View): List<String> {
    frame()
    return v.texts()
}

fun Activity.screen() = framedTexts(window.decorView)

/** 点列表第 [position] 项（含头部的位置）：先滚到它、重新布局，再点它或它里面的 [childId] */
fun androidx.recyclerview.widget.RecyclerView.tapItem(position: Int, childId: Int? = null) {
    scrollToPosition(position)
    // Measures again at the list's current size, so the item scrolled to gets a view holder.
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    val item = findViewHolderForAdapterPosition(position)!!.itemView
    (if (childId == null) item else item.findViewById(childId)).performClick()
}

/** 等页面 [open] 把播放列表（[listed]）交给播放器，播放器在音频管理器上挂好完成回调，再让正在放的第一条音频放完 */
fun <A> finishFirstAudioOf(open: () -> A, listed: (A) -> Any?) {
    // Reads AudioManager's private field by reflection, so the callback in place before the page
    // opens can be told apart from the new one.
    val callBack = AudioManager::class.java.getDeclaredField("audioAllCallBack").apply { isAccessible = true }
    val old = callBack.get(AudioManager)
    val act = open()
    // Waits for both the playlist and a callback object different from the old one, compared by
    // identity.
    await("播放列表") { listed(act)?.let { callBack.get(AudioManager) !== old } }
    (callBack.get(AudioManager) as MediaAllCallBack).onCompletion()
}
