/*
 * Robolectric tests of points, the points shop, coupons, the points ranking and the VIP page,
 * mostly as seed user 1. Each test opens an activity through an Intent, waits for data from the
 * test server, taps buttons and checks the screen text, the server's tables and started intents.
 * Pages records the ChangePage events posted on the default EventBus. It is registered before each
 * test and unregistered after, so pages.got holds only that test's events. webUrl and exchange
 * wrap the steps that open a web page and that confirm an exchange dialog.
 */
package com.td.service_mine

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.td.module_core.config.ChangePage
import com.td.service_login.JobsTest
import com.td.server.table
import com.td.service_base.ui.activity.WebActivity
import com.td.service_login.*
import com.td.service_mine.R.id.*
import com.td.service_mine.ui.activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar

/** 积分、积分商城、优惠券、积分排行、会员：从 App 打开它们的地方开始，经 view model、仓库到后端替身再回来 */
@RunWith(RobolectricTestRunner::class)
class PointsJobsTest : JobsTest() {
    /** 收主页换页的事件（ChangePage） */
    class Pages {
        /**
         * Page numbers in the order the events arrived. A test that expects [2] fails if any other
         * page change was also posted.
         */
        val got = mutableListOf<Int>()
        @Subscribe fun on(page: ChangePage) { got += page.pageNum }
    }

    /**
     * One instance per test object, shared by the register and unregister calls.
     */
    private val pages = Pages()

    @Before
    fun login() {
        loginAs("13800000001", "abc123")
        // Registration happens after login, so only page changes from the test body are recorded.
        EventBus.getDefault().register(pages)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(pages)

    /**
     * The extras lambda runs on the Intent before the activity is built, so values such as mbb or
     * userId are present when onCreate reads them.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>, extras: Intent.() -> Unit = {}) =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).apply(extras)).setup().get()

    /**
     * Reads the score straight from the server's user map. It throws if the user is missing or the
     * score is not an Int.
     */
    private fun score(userId: Int) = server.userById(userId)!!["score"] as Int

    private fun webUrl(act: () -> Unit): String {
        // Drains intents started earlier, so the intent read after act() belongs to act() and not
        // to a previous screen.
        while (nextStarted() != null) Unit
        act()
        val web = await("网页") { nextStarted() }
        assertEquals(WebActivity::class.java.name, web.component?.className)
        return web.getStringExtra("loadUrl")!!
    }

    @Test
    fun pointsShowScoreLedgerTasksAndRules() = open(IntegralActivity::class.java) { putExtra("mbb", 12.0) }.run {
        // The block yields the text only once it equals the server's score, so the shown value is
        // compared with live data.
        await("我的积分") { text(integral).text.toString().takeIf { it == score(1).toString() } }
        assertEquals("12", text(mbb).text.toString())
        await("积分明细与任务") { screen().takeIf { it.containsAll(listOf("学习课程", "+20", "每日签到", "+5积分", "发布一条动态")) } }
        assertTrue(webUrl { tap(barRightTv) }.endsWith("agreement.html?type=4"))
        // The go button of the second task row must post ChangePage 2 and finish the activity,
        // which the next two lines check.
        findViewById<RecyclerView>(taskRv).tapItem(1, goBtn)
        assertEquals(listOf(2), pages.got)
        assertTrue(isFinishing)
    }

    /** 积分商城第 [i] 张券点“兑换”，在确认框里确认 */
    private fun IntegralShopActivity.exchange(i: Int) {
        // The tap is made only once all three shop items are bound, so index i points at a
        // laid-out row.
        await("可兑换的券") { findViewById<RecyclerView>(shopRv).adapter!!.itemCount.takeIf { it == 3 } }
        findViewById<RecyclerView>(shopRv).tapItem(i, exchangeBtn)
        // Exchanging first asks for confirmation. The test clicks the confirm view of the newest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.td.module_core.R.id.tipConfirmTv).performClick()
    }

    @Test
    fun exchangeACouponSpendsPointsAndShowsInMyCoupons() {
        // The score is read before the exchange so the 100-point drop can be checked both on
        // screen and on the server.
        val before = score(1)
        open(IntegralShopActivity::class.java).run {
            await("券") { screen().takeIf { it.containsAll(listOf("5元墨宝券", "100积分", "有效期30天")) } }
            exchange(0)
            assertEquals("兑换成功", await("兑换") { toast() })
            await("积分") { text(integral).text.toString().takeIf { it == "${before - 100}" } }
        }
        assertEquals(before - 100, score(1))
        // The expected end date is today plus 30 days, matching the coupon's 30-day validity, and
        // Calendar rolls the date over month ends.
        val end = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 30) }.time)
        open(CouponActivity::class.java).run {
            await("新兑换的券") { screen().takeIf { it.contains("有效期至${end}日") } }
        }
        // 积分明细只列得到的积分：兑换花掉的不在里面
        open(IntegralActivity::class.java).run {
            // A spent amount would render with a plus sign before its minus sign. The ledger must
            // contain no such line.
            assertTrue(await("积分明细") { screen().takeIf { "+20" in it } }.none { it.startsWith("+-") })
        }
    }

    @Test
    fun exchangeRefusedWhenPointsAreShort() {
        // Logging in again inside the test switches to user 2, who has too few points.
        loginAs("13800000002", "qwe456")
        open(IntegralShopActivity::class.java).run {
            exchange(0)
            assertEquals("积分不足", await("兑换") { toast() })
        }
        // The refused exchange leaves the score at 20 and adds no coupon, so user 2 still has
        // exactly one.
        assertEquals(20, score(2))
        assertTrue(server.table("userCoupons").count { it["userId"] == 2 } == 1)
    }

    @Test
    fun myCouponsAvailableAndExpiredAndUse() = open(CouponActivity::class.java).run {
        // Destructuring relies on the available list being the first fragment and the expired list
        // the second.
        val (available, expired) = supportFragmentManager.fragments.map { it.requireView() }
        await("可用的券") { framedTexts(available).takeIf { it.containsAll(listOf("20元墨宝券", "有效期至2099-12-31日")) } }
        await("过期的券") { framedTexts(expired).takeIf { it.contains("有效期至2026-01-31日") } }
        assertTrue("有效期至2026-01-31日" !in framedTexts(available))
        // Using the first available coupon must post ChangePage 0 and close the page.
        available.findViewById<RecyclerView>(couponRv).tapItem(0, submitBtn)
        assertEquals(listOf(0), pages.got)
        assertTrue(isFinishing)
    }

    @Test
    fun rankingListsAndMyRank() = open(IntegralRankingActivity::class.java) { putExtra("userId", 2) }.run {
        await("我的名次") { text(ranking).text.toString().takeIf { it == "2" } }
        assertEquals("摸宝小李", text(nickName).text.toString())
        val total = await("总榜") { framedTexts(supportFragmentManager.fragments[0].requireView()).takeIf { "摸宝阿张" in it } }
        // Filtering on the name prefix keeps only nicknames, whose order gives the ranking.
        assertEquals(listOf("摸宝老王", "摸宝小李", "摸宝阿张"), total.filter { it.startsWith("摸宝") })
    }

    @Test @Config(qualifiers = "h640dp") // 会员页一屏排不下第三条权益：按 640dp 高的屏幕
    fun vipTiersEquitiesAndStudy() = open(VipActivity::class.java).run {
        await("会员等级") { screen().takeIf { it.containsAll(listOf("种子会员", "银米会员", "金米会员", "零基础理财课")) } }
        assertEquals("种子会员", text(vipDesc).text.toString())
        assertEquals("99", text(vipPriceTv).text.toString())
        assertTrue(webUrl { tap(barRightTv) }.endsWith("memberAgreement.html"))
        // The third equity row opens LoadSingleImageActivity, and its title and imageUrl come from
        // that row.
        findViewById<RecyclerView>(equityRv).tapItem(2)
        follow(LoadSingleImageActivity::class.java).run {
            assertEquals("零基础理财课", text(barTitleTv).text.toString())
            assertEquals("vip/course1.png", intent.getStringExtra("imageUrl"))
        }
        // The study button must post ChangePage 0 and finish the VIP page.
        tap(gotoStudy)
        assertEquals(listOf(0), pages.got)
        assertTrue(isFinishing)
    }
}
