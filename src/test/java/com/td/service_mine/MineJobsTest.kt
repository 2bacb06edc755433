/*
 * Checks the Mine tab and the settings page as user 1. It covers the profile header, the counts,
 * the grid, sign-in, the settings menu, update checks, cache clearing, WeChat unbinding and
 * logout. The opened helper drains earlier launches, runs an action and waits for the Intent it
 * starts, so each assertion reads the launch caused by its own tap. Grid and settings menu
 * positions are offset by one because a header row comes first; menu(i) taps position i + 1.
 * Server tables are seeded or read to set up and confirm each effect.
 */
package com.td.service_mine

import android.content.Intent
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import com.td.mobao.ui.MainActivity
import com.td.module_core.utils.SPUtil
import com.td.service_login.JobsTest
import com.td.server.table
import com.td.service_base.ui.activity.WebActivity
import com.td.service_login.*
import com.td.service_login.ui.activity.ChangePhoneActivity
import com.td.service_login.ui.activity.ForgetPwdActivity
import com.td.service_login.ui.activity.LoginActivity
import com.td.service_mine.R.id.*
import com.td.service_mine.ui.activity.*
import com.td.service_zone.ui.activity.FollowActivity
import com.td.service_zone.ui.activity.MineZoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** “我的”页与设置页的各项工作：从 App 打开它们的地方开始，经 view model、仓库到后端替身再回来 */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest : JobsTest() {
    @Before
    fun login() = loginAs("13800000001", "abc123")

    /** 先清掉之前的跳转，做 [act]，回下一个被启动页面的 Intent */
    private fun opened(act: () -> Unit): Intent {
        // Emptying the launch queue first keeps an earlier navigation from being taken as this
        // action's result.
        while (nextStarted() != null) Unit
        act()
        return await("跳转") { nextStarted() }
    }

    @Test
    fun profileShowsMyInfoCountsAndFrozenPoints() {
        // A row with user 2 following user 1 makes the fan count 1.
        server.table("follows") += mutableMapOf("userId" to 2, "focusId" to 1)
        // This frozen-points value is expected to reach IntegralActivity as the mbb extra.
        server.userById(1)!!["freezeIntegral"] = 12.0
        mineTab().run {
            assertEquals("墨宝ID：MB0001", text(nickNameDesc).text.toString())
            // takeIf keeps await waiting until the text is exactly "1".
            await("粉丝数") { text(fansNum).text.toString().takeIf { it == "1" } }
            assertTrue(server.requests.any { it.path == "news/newGetUnreadNum" && it["userId"] == "1" })
            // IntegralActivity is the third grid entry (index 2), and the header row shifts it to
            // position 3.
            val integral = opened { findViewById<RecyclerView>(mineRv).tapItem(2 + 1) }
            assertEquals(IntegralActivity::class.java.name, integral.component?.className)
            assertEquals(12.0, integral.getDoubleExtra("mbb", 0.0), 0.0)
        }
    }

    @Test
    fun signInOnceADay() {
        mineTab().run {
            tap(signIn)
            // The sign-in reward dialog is found among the shown dialogs by its "+5" text.
            await("签到得 5 积分的提示") { ShadowDialog.getShownDialogs().toList().find { framedTexts(it.window!!.decorView).contains("+5") } }
            await("已签到") { text(signIn).text.toString().takeIf { it == getString(R.string.haveSignIn) } }
            assertEquals(1, server.table("signs").count { it["userId"] == 1 })
            pauseForTrigger()
            tap(signIn)
            // A second tap on the same day is refused, and the sign row count stays at 1.
            assertEquals("今天已经签到过了", await("第二次签到") { toast()?.takeIf { it.contains("签到过") } })
            assertEquals(1, server.table("signs").count { it["userId"] == 1 })
        }
    }

    @Test
    fun gridEntriesOpenTheirScreens() {
        // This list follows the grid's order, so entry i is tapped at position i + 1.
        val screens = listOf(AccountActivity::class, ProfitActivity::class, IntegralActivity::class, CouponActivity::class,
            MineCourseActivity::class, MineAssembleActivity::class, MineCrowdActivity::class, MineWayActivity::class,
            VipActivity::class, WebActivity::class, VisitingCardActivity::class)
        val grid = mineTab().findViewById<RecyclerView>(mineRv)
        screens.forEachIndexed { i, screen ->
            assertEquals(screen.java.name, opened { grid.tapItem(i + 1) }.component?.className)
        }
    }

    @Test
    fun countsAndHeaderOpenTheirLists() = mineTab().run {
        // The follow and fan counts open the same FollowActivity, told apart by the type extra: 1
        // for follows, 2 for fans.
        assertEquals(1, opened { tap(followNum) }.also { assertEquals(FollowActivity::class.java.name, it.component?.className) }.getIntExtra("type", 0))
        assertEquals(2, opened { tap(fansNum) }.getIntExtra("type", 0))
        assertEquals(MineZoneActivity::class.java.name, opened { tap(zoneNum) }.component?.className)
        val home = opened { tap(topBody) }
        assertEquals(HomePageActivity::class.java.name, home.component?.className)
        assertEquals(1, home.getIntExtra("userId", 0))
    }

    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /** 设置页第 [i] 个菜单（在设置页头部之后） */
    private fun SettingActivity.menu(i: Int) = findViewById<RecyclerView>(menuRv).tapItem(i + 1)

    @Test
    fun settingsMenusOpenTheirScreens() = settings().run {
        // The first menu item opens the system notification settings by Intent action, not by
        // component.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened { menu(0) }.action)
        assertEquals(ChangePhoneActivity::class.java.name, opened { menu(1) }.component?.className)
        val pwd = opened { menu(3) }
        assertEquals(ForgetPwdActivity::class.java.name, pwd.component?.className)
        // The password item reuses ForgetPwdActivity with pwdType 2.
        assertEquals(2, pwd.getIntExtra("pwdType", 0))
    }

    @Test
    fun updateCheck() = settings().run {
        menu(5)
        assertEquals("已是最新版本", await("检查更新") { toast() })
        // Once a versions row exists, the same menu item shows the update dialog and the menu
        // label changes.
        server.table("versions") += mutableMapOf("id" to 9, "plateform" to "1", "versionCode" to 28, "url" to "", "vdesc" to "新版", "vforce" to "0")
        menu(5)
        await("更新提示") { ShadowDialog.getLatestDialog() as? com.td.module_core.view.AppUpdateDialog }
        assertTrue(framedTexts(findViewById(menuRv)).contains("版本更新(发现新版本)"))
    }

    @Test
    fun clearCache() = settings().run {
        val junk = File(cacheDir, "junk.tmp").apply { writeText("x") }
        menu(4)
        // 两路各清一处、各提示一次（Glide 的磁盘缓存在另一个线程上清）：等两次都到，迟到的一次不落进下一个测试
        await("清除缓存") { org.robolectric.shadows.ShadowToast.shownToastCount() == 2 }
        assertEquals("清除成功", toast())
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("清除失败"))
        // The junk file written into cacheDir must be gone after the clear.
        assertFalse(junk.exists())
    }

    @Test
    fun unbindWechat() = synchronized(server) { settings() }.run { // 先布局好再让替身回答：绑定状态写在已布局的菜单项上
        // Reads the right-hand label of menu position 3, the same item menu(2) taps; it is null
        // until that row is laid out.
        val bindTip = { findViewById<RecyclerView>(menuRv).findViewHolderForAdapterPosition(3)?.itemView?.findViewById<android.widget.TextView>(rightMenu)?.text?.toString() }
        await("已绑定") { bindTip().takeIf { it == "已绑定" } }
        menu(2)
        confirmTip()
        assertEquals("已解绑", await("解绑") { toast()?.takeIf { it == "已解绑" } })
        await("去绑定") { bindTip().takeIf { it == "去绑定" } }
        // Unbinding clears unionid on user 1's server row.
        assertEquals(null, server.userById(1)!!["unionid"])
    }

    @Test
    fun logoutReturnsToLogin() = settings().run {
        // The logout button sits inside the item at position 7 and is tapped by its own view id.
        val login = opened { findViewById<RecyclerView>(menuRv).tapItem(1 + 6, exitLoginBtn) }
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The stored token is cleared on logout, and the settings page finishes.
        assertEquals("", SPUtil(RuntimeEnvironment.getApplication()).getString("CONST_SP_TOKEN"))
        assertTrue(isFinishing)
    }
}
