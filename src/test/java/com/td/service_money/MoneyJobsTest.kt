/*
 * Robolectric tests of the 365 membership money tab and the screens it reaches: the cover on
 * MainActivity, the mentor page, the 365 video list, the web course page and VipCourseActivity.
 * Tests log in as different seed users, open activities through Intents, tap views and wait for
 * test server requests or table changes. One test temporarily removes the cover handler and
 * restores it in a finally block, so later tests see the normal server.
 */
package com.td.service_money

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.mobao.ui.MainActivity
import com.td.service_login.JobsTest
import com.td.server.collected
import com.td.server.follows
import com.td.server.liked
import com.td.server.shareCount
import com.td.service_home.ui.activity.BuyCourseActivity
import com.td.service_login.await
import com.td.service_login.confirmTip
import com.td.service_login.finishFirstAudioOf
import com.td.service_login.follow
import com.td.service_login.itemAt
import com.td.service_login.loginAs
import com.td.service_login.nextStarted
import com.td.service_login.tap
import com.td.service_login.text
import com.td.service_login.toast
import com.td.service_login.view
import com.td.service_money.R.id.*
import com.td.service_money.ui.activity.TeacherActivity
import com.td.service_money.ui.activity.TeacherVideoListActivity
import com.td.service_money.ui.activity.VipCourseActivity
import com.td.service_money.ui.activity.VipCourseDetailByWebViewActivity
import com.td.service_money.ui.fragment.MoneyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 365 会员（“赚钱”页签）：封面、导师页、365 视频列表、网页课程页与 365 视频页 */
@RunWith(RobolectricTestRunner::class)
class MoneyJobsTest : JobsTest() {
    /**
     * The getter reads the application each time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Registering the WeChat package with the shadow package manager makes the app treat WeChat as
     * installed, which the share buttons need.
     */
    private fun wechatInstalled() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    /** 像 MoneyFragment、TeacherVideoListActivity 那样用 Intent 打开网页课程页 */
    private fun webCourse(id: Int) = Robolectric.buildActivity(VipCourseDetailByWebViewActivity::class.java,
        Intent(app, VipCourseDetailByWebViewActivity::class.java).putExtra("courseId", id)).setup().get()

    /**
     * The wait ends once content_view is visible, which the later buy-button checks depend on.
     */
    private fun teacher() = Robolectric.buildActivity(TeacherActivity::class.java, Intent(app, TeacherActivity::class.java)).setup().get()
        .also { a -> await<Boolean>("365 身份") { a.view(content_view).visibility == View.VISIBLE } }

    @Test
    fun moneyTabShowsCoverAndOpensFreeCourseAndMentor() {
        loginAs("13800000002", "qwe456")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 2 of the main pager is the money tab. MoneyFragment is looked up only after
        // switching to it.
        main.findViewById<ViewPager>(mainPager).currentItem = 2
        val money = await("赚钱页签") { main.supportFragmentManager.fragments.filterIsInstance<MoneyFragment>().firstOrNull() }
        // The cover's coursesFreeId 5 is what free_img must pass as courseId.
        assertEquals(5, await("365 封面") { money.moneyViewModel.appCourseImg.value }.coursesFreeId)
        main.tap(free_img)
        follow(VipCourseDetailByWebViewActivity::class.java).run { assertEquals(5, intent.getIntExtra("courseId", 0)) }
        main.tap(vip_img)
        follow(TeacherActivity::class.java)
    }

    /** 封面没取到（服务器回错）时点免费课的图：还不知道是哪门课，什么也不打开 */
    @Test
    fun freeCourseImageWithoutCoverOpensNothing() {
        loginAs("13800000002", "qwe456")
        // Removing the handler leaves the cover request unanswered. The finally block puts it
        // back.
        val cover = server.handlers.remove("course365/getAppCourseCoverImg")!!
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<ViewPager>(mainPager).currentItem = 2
            await("赚钱页签") { main.supportFragmentManager.fragments.filterIsInstance<MoneyFragment>().firstOrNull() }
            // The test waits until the cover request was sent, so the tap happens after the failed
            // load and not before it.
            await("封面请求") { server.requests.any { it.path == "course365/getAppCourseCoverImg" } }
            main.tap(free_img)
            // With no cover, tapping the free-course image starts no activity.
            assertNull(nextStarted())
        } finally {
            server.handlers["course365/getAppCourseCoverImg"] = cover
        }
    }

    @Test
    fun mentorPageBuys365FromThePurseThenOpensTheVideoList() {
        loginAs("13800000001", "abc123")
        val act = teacher()
        assertEquals(View.VISIBLE, act.view(bottom_buy).visibility)
        // Before buying, tapping the first video only shows a toast.
        act.tap(one)
        assertEquals("请先购买课程", toast())
        act.tap(buy_img)
        // The balance is set to 400 before the buy page reads it, so the purse line shows 400.
        server.userById(1)!!["money"] = 400.0 // 测试自己往余额里加钱
        val buy = follow(BuyCourseActivity::class.java)
        assertTrue(buy.intent.getBooleanExtra("isBuy365", false))
        await("余额") { buy.text(purseTv).text == "我的钱包：400米粒" }
        assertEquals("待支付: 365米粒", buy.text(priceTv).text)
        buy.tap(buyTv)
        confirmTip()
        await("买 365") { server.tables["orders"]!!.any { it["userId"] == 1 && it["type"] == "365" } }
        // 400 minus the 365 price leaves 35.
        assertEquals(35.0, server.userById(1)!!["money"])

        // A fresh mentor page reloads the purchase state. The buy bar is gone and the first video
        // now opens the list.
        val bought = teacher()
        assertEquals(View.GONE, bought.view(bottom_buy).visibility)
        bought.tap(one)
        follow(TeacherVideoListActivity::class.java)
    }

    @Test
    fun videoListOpensTheWebCourseOfAnItem() {
        loginAs("13800000002", "qwe456")
        val act = Robolectric.buildActivity(TeacherVideoListActivity::class.java).setup().get()
        val list = act.findViewById<RecyclerView>(teacher_recycler)
        // The wait ends once the adapter holds the two seeded videos.
        await("365 视频列表") { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 2 }
        assertEquals("赵导师", list.itemAt(1).findViewById<TextView>(teacher_name).text)
        list.itemAt(1).performClick()
        // The second item's course id is expected to be 8.
        follow(VipCourseDetailByWebViewActivity::class.java).run { assertEquals(8, intent.getIntExtra("courseId", 0)) }
    }

    @Test
    fun webCoursePageShowsTheCourseAndCollectsAndShares() {
        loginAs("13800000002", "qwe456")
        wechatInstalled()
        val act = webCourse(7)
        // The web view must load the page for course 7 before the video list request is checked.
        assertTrue(shadowOf(act.findViewById<WebView>(webFrame)).lastLoadedUrl.endsWith("coursesId=7"))
        await("视频") { server.requests.any { it.path == "couVideo/getVideosByCoursesId" && it["coursesId"] == "7" } }
        // Collecting is tapped only once the course detail has loaded.
        await("详情") { act.moneyViewModel.courseDetail.value }
        act.tap(collectIv)
        await("收藏") { server.collected(2, 1, 7) }
        act.tap(shareIv)
        await("分享") { server.shareCount(1, 7) == 1 }
    }

    /** 一条音频放完（播放器的完成回调），页面接着放下一条并用积分解锁它：积分不够回服务器的说明，够就扣积分 */
    @Test
    fun finishedAudioIsUnlockedWithPoints() {
        loginAs("13800000002", "qwe456")
        // User 2 has 20 points, fewer than the 50 needed, so the server refuses and the score
        // stays 20.
        finishFirstAudioOf({ webCourse(7) }) { it.moneyViewModel.courseSrcInfoList.value }
        // takeIf skips earlier toasts that do not start with the points wording.
        assertEquals("积分不足，解锁需要50积分", await("积分不足") { toast()?.takeIf { it.startsWith("积分") } })
        assertEquals(20, server.userById(2)!!["score"])

        loginAs("13800000001", "abc123")
        finishFirstAudioOf({ webCourse(7) }) { it.moneyViewModel.courseSrcInfoList.value }
        // User 1 can pay, so a thaws row for video 6 appears and the score is expected to end at
        // 450.
        await("解锁") { server.tables["thaws"]?.any { it == mapOf("userId" to 1, "videoId" to 6) } }
        assertEquals(450, server.userById(1)!!["score"])
    }

    @Test
    fun vipCoursePageShowsThe365CourseAndCollectsAndShares() {
        loginAs("13800000003", "zxc789")
        wechatInstalled()
        val act = Robolectric.buildActivity(VipCourseActivity::class.java,
            Intent(app, VipCourseActivity::class.java).putExtra("course_id", 8)).setup().get()
        await("365 课程") { act.text(teacher_name).text == "365 导师课" }
        act.tap(collectIv)
        await("收藏") { server.collected(3, 1, 8) }
        act.tap(shareIv)
        await("分享") { server.shareCount(1, 8) == 1 }
    }
}
