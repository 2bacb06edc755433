/*
 * Robolectric tests that walk from GuideActivity into MainActivity and its five tabs, built on
 * JobsTest. JobsTest supplies the server whose recorded requests the tests check, along with
 * loginAs and the await, nextStarted and toast helpers. guide() and main() build activities
 * through setup(). main() logs in first, so every test that uses it begins signed in. await is
 * used to wait for a value or condition, such as a dialog, a started activity or a request count.
 */
package com.td.mobao

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.td.mobao.R.id.*
import com.td.mobao.ui.GuideActivity
import com.td.mobao.ui.MainActivity
import com.td.module_core.config.ChangePage
import com.td.module_core.view.TipDialog
import com.td.service_login.JobsTest
import com.td.service_login.await
import com.td.service_login.loginAs
import com.td.service_login.nextStarted
import com.td.service_login.texts
import com.td.service_login.toast
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 从启动页到主页的五个 Tab */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest : JobsTest() {
    /**
     * No login happens here, so each guide test decides for itself whether a saved session exists
     * before the activity is built.
     */
    private fun guide() = Robolectric.buildActivity(GuideActivity::class.java).setup().get()

    private fun main(): MainActivity {
        // The login is done before MainActivity is built, so the activity starts with a session in
        // place.
        loginAs("13800000001", "abc123")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Shortcut to the mainTab TabLayout, which most tests below use to read or select tabs.
     */
    private val MainActivity.tabs get() = findViewById<TabLayout>(mainTab)

    @Test
    fun guideAsksForNotificationsThenOpensLogin() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are turned off first, so that tapping enter meets the permission prompt
        // checked below. The guide must also have 3 pages.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val guide = guide()
        assertEquals(3, guide.findViewById<ViewPager>(guideVp).adapter!!.count)
        guide.findViewById<View>(enterBtn).performClick()
        val tip = await("通知提示") { ShadowDialog.getLatestDialog() as? TipDialog }
        assertTrue("您的通知权限尚未开启，是否前往设置?" in tip.window!!.decorView.texts())
        tip.findViewById<View>(tipCancelTv).performClick()
        // After the prompt is cancelled, the next started activity must be LoginActivity, matched
        // by class name, and the guide must be finishing.
        assertEquals("com.td.service_login.ui.activity.LoginActivity", await("登录页") { nextStarted() }.component?.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun guideWithSavedSessionOpensMain() {
        // With a session saved by loginAs, the same enter tap leads to MainActivity instead of the
        // login page, and the guide still finishes.
        loginAs("13800000002", "qwe456")
        val guide = guide()
        guide.findViewById<View>(enterBtn).performClick()
        assertEquals(MainActivity::class.java.name, await("主页") { nextStarted() }.component?.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun fiveTabsTakeServerIconsAndSwitch() {
        val main = main()
        val names = listOf("摸宝", "路子", "会员", "圈子", "我")
        // Waits until the five tab titles, read from each tab's custom view, equal names in order.
        // Then checks that a request to icon/loadActivityIconList with type "2" was recorded.
        await("Tab 图标") { (0 until 5).map { main.tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(title).text.toString() } == names }
        assertTrue(server.requests.any { it.path == "icon/loadActivityIconList" && it["type"] == "2" })
        // Selecting tab 3 must move mainPager to page 3.
        main.tabs.getTabAt(3)!!.select()
        assertEquals(3, main.findViewById<ViewPager>(mainPager).currentItem)
    }

    @Test
    fun changePageSelectsTab() {
        val main = main()
        // A ChangePage(2) event must select both page 2 and tab 2. This is asserted right after
        // posting, with no wait.
        EventBus.getDefault().post(ChangePage(2))
        assertEquals(2, main.findViewById<ViewPager>(mainPager).currentItem)
        assertEquals(2, main.tabs.selectedTabPosition)
    }

    @Test
    fun reselectingWayTabReloadsIt() {
        val main = main()
        // sorts counts the recorded requests to resource/api/v1/sortList. The first selection of
        // tab 1 must send at least one, and selecting the same tab again must raise the count,
        // showing that a reselect reloads the list.
        val sorts = { server.requests.count { it.path == "resource/api/v1/sortList" } }
        main.tabs.getTabAt(1)!!.select()
        val before = await("路子分类") { sorts().takeIf { it > 0 } }
        main.tabs.getTabAt(1)!!.select()
        await("重新加载路子") { sorts() > before }
    }

    @Test
    fun backTwiceExits() {
        val main = main()
        // The first back press shows "再按一次退出" and keeps the activity open. The second press
        // finishes it.
        main.onBackPressed()
        assertEquals("再按一次退出", toast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
