package com.td.service_mine

import androidx.viewpager.widget.ViewPager
import com.td.server.MobaoServer
import com.td.service_login.*
import com.td.service_mine.ui.activity.CollectActivity
import com.td.service_mine.ui.activity.MineCourseActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 我的收藏、我的课程、我的拼团、我的众筹、我的路子（种子用户 1） */
@RunWith(RobolectricTestRunner::class)
class CollectJobsTest {
    companion object {
        lateinit var server: MobaoServer

        @BeforeClass @JvmStatic
        fun startServer() { server = MobaoServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun login() = loginAs("13800000001", "abc123")

    /** 下一个要打开的页面（App 经 ARouter 去的），返回它的 Intent */
    private fun opened(cls: String) = await("打开 $cls") { nextStarted() }.also { assertEquals(cls, it.component?.className) }

    @Test
    fun collectedCoursesAndInformationOpenTheirPages() {
        // 在详情页点的收藏（collect/addOrDelCollect 存的行）
        server.tables.getOrPut("collects") { mutableListOf() } += listOf(
            mutableMapOf<String, Any?>("userId" to 1, "type" to 1, "collectId" to 3),
            mutableMapOf<String, Any?>("userId" to 1, "type" to 2, "collectId" to 4))
        val page = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        page.tapItem("商战电影精讲")
        assertEquals(3, opened("com.td.service_home.ui.activity.CourseActivity").getIntExtra("courseId", 0))
        assertFalse(page.shownTexts().contains("零基础理财课"))

        page.findViewById<ViewPager>(R.id.collectVp).currentItem = 2
        page.tapItem("年末消费趋势报告")
        assertEquals(4, opened("com.td.service_home.ui.activity.InformationActivity").getIntExtra("courseId", 0))
    }

    @Test
    fun boughtCoursesOpenTheirPages() {
        server.tables.getValue("orders") += mutableMapOf<String, Any?>("id" to 1, "userId" to 1, "coursesId" to 2,
            "type" to "course", "money" to 199.0, "payWay" to "purse", "createTime" to "2026-12-09 10:00:00")
        val page = Robolectric.buildActivity(MineCourseActivity::class.java).setup().get()
        page.tapItem("小店经营实战")
        assertEquals(2, opened("com.td.service_home.ui.activity.CourseActivity").getIntExtra("courseId", 0))
        assertFalse(page.shownTexts().contains("零基础理财课"))
    }
}
