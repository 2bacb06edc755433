/*
 * Drives the collection, bought-course, group-buy, crowdfunding and published-resource screens
 * under Robolectric. Before each test, user 1 is logged in. Each test adds rows to server.tables,
 * builds the activity with setup(), taps a list item by its text, and then checks which activity
 * class the next started Intent names and what int extra it carries. Pages with several tabs are
 * split by the tabs helper into fragment root views sorted by an int state argument, so the order
 * of the destructured names follows those argument values. Some tabs may legitimately show
 * nothing, so those tests first wait for the server to record the request for that state before
 * asserting that a title is absent.
 */
package com.td.service_mine

import androidx.viewpager.widget.ViewPager
import com.td.service_login.JobsTest
import com.td.service_login.*
import com.td.service_mine.ui.activity.CollectActivity
import com.td.service_mine.ui.activity.MineAssembleActivity
import com.td.service_mine.ui.activity.MineCourseActivity
import com.td.service_mine.ui.activity.MineCrowdActivity
import com.td.service_mine.ui.activity.MineWayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 我的收藏、我的课程、我的拼团、我的众筹、我的路子（种子用户 1） */
@RunWith(RobolectricTestRunner::class)
class CollectJobsTest : JobsTest() {
    /**
     * Runs before every test, so each test starts as user 1; the resource test logs in again as
     * user 2 at its start.
     */
    @Before
    fun login() = loginAs("13800000001", "abc123")

    /** 下一个要打开的页面（App 经 ARouter 去的），返回它的 Intent */
    private fun opened(cls: String) = await("打开 $cls") { nextStarted() }.also { assertEquals(cls, it.component?.className) }

    /**
     * The three rows below map collect types to pages, as the assertions show: type 1 with
     * collectId 3 opens course 3, type 3 with collectId 2 opens way 2, and type 2 with collectId 4
     * opens information 4.
     */
    @Test
    fun collectedCoursesInformationAndResourcesOpenTheirPages() {
        // 在详情页点的收藏（collect/addOrDelCollect 存的行）
        server.tables.getOrPut("collects") { mutableListOf() } += listOf(
            mutableMapOf<String, Any?>("userId" to 1, "type" to 1, "collectId" to 3),
            mutableMapOf<String, Any?>("userId" to 1, "type" to 2, "collectId" to 4),
            mutableMapOf<String, Any?>("userId" to 1, "type" to 3, "collectId" to 2))
        // setup() takes the activity through create, start and resume, so the first tab's list
        // exists before it is tapped.
        val page = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        page.tapItem("商战电影精讲")
        assertEquals(3, opened("com.td.service_home.ui.activity.CourseActivity").getIntExtra("courseId", 0))
        // The course list must hold only the collected rows, so a course with no collect row for
        // user 1 has to stay off the page.
        assertFalse(page.shownTexts().contains("零基础理财课"))

        // Setting currentItem on collectVp switches to the second tab, which lists the type 3 row.
        page.findViewById<ViewPager>(R.id.collectVp).currentItem = 1
        page.tapItem("网店爆款打造方法")
        assertEquals(2, opened("com.td.service_way.ui.activity.WayDetailActivity").getIntExtra("wayId", 0))

        page.findViewById<ViewPager>(R.id.collectVp).currentItem = 2
        page.tapItem("年末消费趋势报告")
        // The information page takes its id under the courseId key, the same key the course page
        // uses.
        assertEquals(4, opened("com.td.service_home.ui.activity.InformationActivity").getIntExtra("courseId", 0))
    }

    @Test
    fun boughtCoursesOpenTheirPages() {
        // getValue throws if the seed data has no orders table; this paid order is what makes
        // course 2 count as bought by user 1.
        server.tables.getValue("orders") += mutableMapOf<String, Any?>("id" to 1, "userId" to 1, "coursesId" to 2,
            "type" to "course", "money" to 199.0, "payWay" to "purse", "createTime" to "2026-12-09 10:00:00")
        val page = Robolectric.buildActivity(MineCourseActivity::class.java).setup().get()
        page.tapItem("小店经营实战")
        assertEquals(2, opened("com.td.service_home.ui.activity.CourseActivity").getIntExtra("courseId", 0))
        // Only course 2 was ordered, so any other seeded course must not be listed.
        assertFalse(page.shownTexts().contains("零基础理财课"))
    }

    /** 页面里各状态的列表页（按 [key] 参数排好） */
    private fun androidx.fragment.app.FragmentActivity.tabs(key: String) =
        supportFragmentManager.fragments.filter { it.arguments?.containsKey(key) == true }
            .sortedBy { it.requireArguments().getInt(key) }.map { it.requireView() }

    @Test
    fun groupBuysByStateOpenTheirGroup() {
        // 用户 1 也参加了用户 3 发起的两人团 1：满员成团；他自己发起的三人团 2 还在拼
        server.tables.getValue("groupMembers") += mutableMapOf<String, Any?>("groupId" to 1, "userId" to 1, "createTime" to "2026-12-02 12:00:00")
        // tabs keeps the fragments whose arguments hold groupType, sorts them by that int and
        // returns their views; requireView would throw for a fragment that has no view yet, so
        // this call comes after setup().
        val (done, running, failed) = Robolectric.buildActivity(MineAssembleActivity::class.java).setup().get().tabs("groupType")
        done.tapItem("小店经营实战")
        assertEquals(1, opened("com.td.service_home.ui.activity.AssembleDetailActivity").getIntExtra("groupId", 0))
        running.tapItem("小店经营实战")
        assertEquals(2, opened("com.td.service_home.ui.activity.AssembleDetailActivity").getIntExtra("groupId", 0))
        // The failed tab is expected to be empty, so the test waits for the request with groupType
        // 4 before the absence check; otherwise that check could pass before the list had loaded.
        // Request values are compared as strings.
        await("失败的拼团") { server.requests.any { it.path == "courses/queryMyGroupCourse" && it["groupType"] == "4" } }
        assertFalse(failed.shownTexts().contains("小店经营实战"))
    }

    @Test
    fun crowdfundingsByState() {
        // 用户 1 报名了进行中的众筹 1；众筹 2 已结束且人数不够
        server.tables.getValue("crowdParticipants") += mutableMapOf<String, Any?>("fundId" to 1, "userId" to 1, "point" to 10, "createTime" to "2026-12-09 09:00:00")
        // Four fragments, sorted by crowdState, give the all, ongoing, success and fail tabs in
        // that order.
        val (all, ing, success, fail) = Robolectric.buildActivity(MineCrowdActivity::class.java).setup().get().tabs("crowdState")
        ing.tapItem("创业纪录片解读")
        val course = opened("com.td.service_home.ui.activity.CourseActivity")
        assertEquals(4, course.getIntExtra("courseId", 0))
        // The crowdfunding id travels next to the course id, so the course page knows which
        // crowdfunding it was opened from.
        assertEquals(1, course.getIntExtra("crowdId", 0))
        await("失败的众筹") { fail.shownTexts().containsAll(listOf("商战电影精讲", "众筹失败")) }
        await("全部") { all.shownTexts().containsAll(listOf("商战电影精讲", "创业纪录片解读")) }
        // The request field is spelled crowState. The test waits for that request before asserting
        // that neither seeded course shows in the success tab.
        await("成功的众筹") { server.requests.any { it.path == "coursesCrowdFund/getCrowFundCourseList" && it["crowState"] == "2" } }
        assertFalse(success.shownTexts().any { it == "商战电影精讲" || it == "创业纪录片解读" })
    }

    @Test
    fun myResourcesByReviewStateEditDeleteAndOpen() {
        // This second login replaces the user 1 session from @Before with user 2, whose resources
        // the tabs list.
        loginAs("13800000002", "qwe456")
        val page = Robolectric.buildActivity(MineWayActivity::class.java).setup().get()
        // Tabs are sorted by wayState; the third tab is not used here.
        val (auditing, passed, _) = page.tabs("wayState")
        auditing.tapItem("直播带货入门")
        assertEquals(4, opened("com.td.service_way.ui.activity.WayDetailActivity").getIntExtra("wayId", 0))
        await("通过审核的") { "社区水果店开店全流程" in passed.shownTexts() }
        assertFalse("直播带货入门" in passed.shownTexts())

        // 编辑：每项出现“删除”，删掉通过审核的那条
        page.tap(R.id.barRightTv)
        val rv = passed.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mineWayRv)
        // isShown is true only when the view and all its ancestors are visible and attached, which
        // proves edit mode has taken effect.
        rv.itemAt(0).findViewById<android.view.View>(R.id.delTv).apply { assertEquals(true, isShown) }.performClick()
        // Deletion waits for the confirmation dialog to be accepted. The test then waits for the
        // server row to go and after that for the list to drop it.
        confirmTip()
        await("删掉了") { server.tables.getValue("resources").none { it["id"] == 1 } }
        await("列表里没了") { "社区水果店开店全流程" !in passed.shownTexts() }
    }
}
