/*
 * Drives the home tab of MainActivity under Robolectric against the server from JobsTest, one
 * scenario per test. Each test starts with home, which sets the red-packet flags, logs in and
 * builds the activity. Blocks are then found by their texts with section, refreshed with pull, and
 * started pages are checked with assertOpened. Tests change server tables before home or pull so
 * the next load sees the change. Some tests remove their added rows at the end so later tests see
 * the same seeded tables.
 */
package com.td.service_home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.td.mobao.ui.MainActivity
import com.td.module_core.config.CourseType
import com.td.module_core.view.AppUpdateDialog
import com.td.module_core.view.InfiniteViewPager
import com.td.service_login.JobsTest
import com.td.server.table
import com.td.service_home.R.id.*
import com.td.service_home.ui.fragment.HomeFragment
import com.td.service_home.ui.view.RedPackageDialog
import com.td.service_login.await
import com.td.service_login.frame
import com.td.service_login.rows
import com.td.service_login.tapItem
import com.td.service_login.loginAs
import com.td.service_login.nextStarted
import com.td.service_login.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** 首页（主页第一个 Tab）：各块列表、点开条目、下拉刷新、登录红包、检查更新、消息入口 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class HomeJobsTest : JobsTest() {
    /**
     * Set by home and kept so a test can drive the lifecycle later, as the countdown test does
     * with pause, stop and destroy.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** 登录老王，像登录后那样打开主页，取首页 Tab 的 HomeFragment；红包先标成已发（[redPackets] 时未发） */
    private fun home(redPackets: Boolean = false): HomeFragment {
        // Writes given = !redPackets into every row, so the default false marks all packets as
        // handed out and true marks all of them as pending.
        server.table("redPackages").forEach { it["given"] = !redPackets }
        loginAs("13800000001", "abc123")
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // single() fails the test if the activity holds no HomeFragment or more than one.
        return main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /** 首页列表里同时显示着 [texts] 的那一块（列表按高屏排开：各块的图比一屏高） */
    private fun HomeFragment.section(vararg texts: String): View = await("首页的 ${texts.toList()}") {
        val rv = requireView().findViewById<RecyclerView>(mainRv)
        // A row matches only when its texts contain every requested string, so strings split
        // across two blocks find nothing and the await keeps waiting.
        rv.rows().find { it.texts().containsAll(texts.toList()) }
    }

    /** 下拉刷新：转起圈，叫 SwipeRefreshLayout 的 OnRefreshListener */
    private fun HomeFragment.pull(): SwipeRefreshLayout {
        val refresh = requireView().findViewById<SwipeRefreshLayout>(smartRefresh)
        // Setting isRefreshing from code does not notify the listener, so the private mListener is
        // read by reflection and onRefresh is called directly, as a finished pull gesture would.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return refresh
    }

    /**
     * Waits for the next started intent, then compares its component class and each named int
     * extra; an absent extra reads as the default 0.
     */
    private fun assertOpened(cls: String, vararg extras: Pair<String, Int>) {
        val intent = await(cls) { nextStarted() }
        assertEquals(cls, intent.component?.className)
        extras.forEach { (k, v) -> assertEquals(k, v, intent.getIntExtra(k, 0)) }
    }

    @Test
    fun feedShowsEverySection() {
        val home = home()
        home.section("全知道", "导师课", "影视课", "免费课")
        home.section("复利是什么", "现金流为王", "三分钟看懂通胀")
        // The running sale block must not carry the ended label.
        assertFalse("已结束" in home.section("小店经营实战", "创业纪录片解读", "限时特价").texts())
        val tutor = home.section("创业家导师专栏", "零基础理财课", "小店经营实战", "副业入门免费课").texts()
        assertFalse("商战电影精讲" in tutor)
        assertTrue("共2讲" in tutor) // 讲数按课程的视频数
        assertFalse("小微企业税收优惠解读" in home.section("资本模式放大镜", "本周资本市场观察", "一级市场融资新规").texts())
        assertFalse("零基础理财课" in home.section("365 导师课：现金流", "365 导师课：复利").texts())
        home.section("影视学破解商业密码", "商战电影精讲", "创业纪录片解读", "记账习惯免费课")
        assertFalse("本周资本市场观察" in home.section("优质资讯", "年末消费趋势报告", "小微企业税收优惠解读", "一级市场融资新规").texts())
        assertFalse("零基础理财课" in home.section("免费专区", "副业入门免费课", "记账习惯免费课").texts())
    }

    @Test
    fun itemsOpenTheirPages() {
        val home = home()
        val course = "com.td.service_home.ui.activity.CourseActivity"
        home.section("创业家导师专栏", "零基础理财课")
        home.requireActivity().tapItem("零基础理财课")
        assertOpened(course, "courseId" to 1)
        home.requireActivity().tapItem("年末消费趋势报告")
        assertOpened("com.td.service_home.ui.activity.InformationActivity", "courseId" to 4)
        // The sale card is clicked by its view id rather than by text, and the intent must carry
        // both the course id and the activity id.
        home.section("限时特价").findViewById<View>(activity1Card).performClick()
        assertOpened(course, "courseId" to 2, "activityId" to 1)
        home.requireActivity().tapItem("导师课")
        assertOpened("com.td.service_home.ui.activity.MoreCourseActivity", "courseType" to CourseType.TUTOR.ordinal)
        // 轮播：新加的在前，第一张是课程 3
        await("轮播") { home.requireView().findViewById<InfiniteViewPager>(bannerVp)?.adapter }
        // The await above makes sure the pager has an adapter before its current item view holder
        // is read and clicked.
        home.requireView().findViewById<InfiniteViewPager>(bannerVp).getCurrentItemViewHolder().view.performClick()
        assertOpened(course, "courseId" to 3)
    }

    @Test
    fun closingTheAppStopsTheSaleCountdown() {
        // The view is held directly so its text can still be read after the activity is destroyed.
        val seconds = home().section("限时特价").findViewById<TextView>(timeTv3)
        await("倒计时") { seconds.text.isNotEmpty() }
        // The activity is torn down first and the text is sampled afterwards, so any tick after
        // destroy would change it within the wait below.
        main.pause().stop().destroy()
        val shown = seconds.text.toString()
        repeat(22) { Thread.sleep(100); frame() } // 2.2 秒：倒计时每秒走一格
        assertEquals(shown, seconds.text.toString())
    }

    @Test
    fun pullToRefreshLoadsNewItems() {
        val home = home()
        home.section("复利是什么")
        // Added before pull so the refreshed feed includes it, and removed at the end so other
        // tests see the original allKnow rows.
        server.table("allKnow").add(mutableMapOf("id" to 9, "title" to "刚上的一知", "url" to "", "type" to 1, "addtime" to "2026-12-04 07:00:00"))
        val refresh = home.pull()
        home.section("复利是什么", "刚上的一知")
        // Confirms the refresh completed and turned off the spinner that pull switched on.
        await("刷新结束") { !refresh.isRefreshing }
        server.table("allKnow").removeIf { it["id"] == 9 }
    }

    @Test
    fun unreadMessagesShowRedDot() {
        // Cleared before home so the first check can expect the dot hidden, and the follows row
        // added afterwards has to show up through the pull.
        server.table("sysNews").clear()
        val home = home()
        val dot = home.requireView().findViewById<View>(redPoint)
        await("没有未读") { dot.visibility == View.GONE }
        server.table("follows").add(mutableMapOf("userId" to 3, "focusId" to 1))
        home.pull()
        await("新关注的红点") { dot.visibility == View.VISIBLE }
    }

    @Test
    fun redPacketsPopUpOnce() {
        home(redPackets = true)
        val dialog = await("红包") { ShadowDialog.getLatestDialog() as? RedPackageDialog }
        assertTrue(dialog.window!!.decorView.texts().containsAll(listOf("新人墨宝券", "登录积分")))
        // Showing the dialog must leave every redPackages row marked given on the server.
        assertTrue(server.table("redPackages").all { it["given"] == true })
    }

    @Test
    fun newerVersionShowsUpdateDialog() {
        // The test expects this row with versionCode 28 to count as newer than the running app. It
        // is removed at the end so other tests keep the seeded versions.
        server.table("versions").add(mutableMapOf("id" to 3, "plateform" to "1", "versionCode" to 28, "url" to "", "vdesc" to "修复若干问题", "vforce" to "0"))
        home()
        val dialog = await("更新提示") { ShadowDialog.getLatestDialog() as? AppUpdateDialog }
        assertTrue("修复若干问题" in dialog.window!!.decorView.texts())
        server.table("versions").removeIf { it["id"] == 3 }
    }

    @Test
    fun sameVersionShowsNoDialog() {
        // Taking the count before home and waiting for a larger one proves that this launch made
        // its own version check.
        val checks = { server.requests.count { it.path == "version/getVersionCode" } }
        val before = checks()
        val main = home().requireActivity() as MainActivity
        // The custom view of the tab at index 4 has its own redPoint, which must stay hidden, and
        // each !! fails the test if that tab or view is absent.
        val tabDot = main.findViewById<com.google.android.material.tabs.TabLayout>(com.td.mobao.R.id.mainTab).getTabAt(4)!!.customView!!.findViewById<View>(redPoint)
        await("版本检查") { checks() > before }
        repeat(50) { frame(); Thread.sleep(10) } // 回答回到主线程
        assertEquals(View.GONE, tabDot.visibility)
        // Both the tab dot and the absence of an AppUpdateDialog are checked only after the answer
        // has been handled.
        assertFalse(ShadowDialog.getLatestDialog() is AppUpdateDialog)
    }

    @Test
    fun messageIconOpensMessageCentre() {
        home().requireView().findViewById<View>(news).performClick()
        // No extras are given, so only the started class is compared.
        assertOpened("com.td.service_mine.ui.activity.MsgActivity")
    }
}
