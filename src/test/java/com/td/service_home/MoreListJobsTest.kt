package com.td.service_home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.td.module_core.config.CourseType
import com.td.module_core.view.media.audio.AudioManager
import com.td.service_login.JobsTest
import com.td.server.table
import com.td.service_home.R.id.*
import com.td.service_base.adapter.CourseListAdapter
import com.td.service_home.adapter.InfoAdapter
import com.td.service_home.ui.activity.MoreAllKnowActivity
import com.td.service_home.ui.activity.MoreCourseActivity
import com.td.service_home.ui.activity.MoreInfoActivity
import com.td.service_login.await
import com.td.service_login.items
import com.td.service_login.rows
import com.td.service_login.loginAs
import com.td.service_login.nextStarted
import com.td.service_login.tap
import com.td.service_login.text
import com.td.service_login.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer

/** 首页的“更多”列表：全知道音频（排序、悬浮播放）、按栏目的课程列表、按类的资讯列表（翻页、打开文章） */
@RunWith(RobolectricTestRunner::class)
class MoreListJobsTest : JobsTest() {
    /**
     * Runs before every test. The login goes through the real login screen and waits for
     * MainActivity to start, so each page below opens as that user.
     */
    @Before
    fun login() = loginAs("13800000001", "abc123")

    /** 首页这样打开“更多”：Intent 带 courseType 的序号 */
    private fun <T : Activity> open(cls: Class<T>, type: CourseType? = null): T = Robolectric.buildActivity(cls,
        Intent().setClass(RuntimeEnvironment.getApplication(), cls).apply { type?.let { putExtra("courseType", it.ordinal) } }).setup().get()

    /** 列表各条目里 [id] 的文字 */
    private fun Activity.column(list: Int, id: Int) =
        findViewById<RecyclerView>(list).items().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /** 经路由要打开 [path] 的页面，带着 courseId [id] */
    private fun opened(cls: String, id: Int) = await("打开 $cls") { nextStarted() }.let {
        // The default of 0 makes a missing courseId extra fail the comparison for any non-zero id.
        assertEquals(cls, it.component?.className)
        assertEquals(id, it.getIntExtra("courseId", 0))
    }

    @Test
    fun allKnowListAndSort() {
        val page = open(MoreAllKnowActivity::class.java)
        // await stops only on a non-null value, so takeIf turns a list that is not yet in the
        // expected order into null and keeps polling instead of failing on a partial load.
        await("正序") { page.column(playRv, titleTv).takeIf { it == listOf("复利是什么", "现金流为王", "三分钟看懂通胀") } }
        assertEquals("已更新3集", page.text(courseNum).text.toString())
        // Tapping the sort label flips the order, and the label itself is checked right after.
        page.tap(sortTv)
        assertEquals("倒序", page.text(sortTv).text.toString())
        await("倒序") { page.column(playRv, titleTv).takeIf { it == listOf("三分钟看懂通胀", "现金流为王", "复利是什么") } }
        // 集数是整个列表的条数，不是一页的
        val more = (10..19).map { mutableMapOf<String, Any?>("id" to it, "title" to "第${it}知", "url" to "", "type" to 1, "addtime" to "2026-11-01 07:$it:00") }
        // Added before the page is built, so the new page's first load already sees them.
        server.table("allKnow").addAll(more)
        val longer = open(MoreAllKnowActivity::class.java)
        await("13 集") { longer.text(courseNum).text.toString() == "已更新13集" }
        // The server lives for the whole test class, so without this removal later tests in the
        // class would see 13 entries.
        server.table("allKnow").removeAll(more)
    }

    @Test
    fun allKnowItemPlaysInTheFloatVoiceControl() {
        // Gives every source a 60 000 ms duration and no preparation delay. Without a provider the
        // shadow player has no media info for the data source it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val page = open(MoreAllKnowActivity::class.java)
        // A local function rather than a value, because items can be rebound or recycled; each
        // call looks up the view that currently shows that title.
        fun item() = page.findViewById<RecyclerView>(playRv).items().first { it.findViewById<TextView>(titleTv).text == "现金流为王" }
        await("列表") { page.column(playRv, titleTv).takeIf { it.isNotEmpty() } }
        item().performClick()
        await("悬浮控件在放") { page.text(voiceName).text == "现金流为王" && AudioManager.isPlaying() }
        // await returns the true that ended the wait, so this only fails through await's own
        // timeout.
        assertTrue(await("条目选中") { item().findViewById<TextView>(titleTv).isSelected })

        page.tap(delIv)
        await("关掉后不再选中") { !item().findViewById<TextView>(titleTv).isSelected }
        // The floating control's container sits two parents above voiceName; GONE there means the
        // whole control is hidden.
        assertEquals(View.GONE, (page.view(voiceName).parent.parent as View).visibility)
        assertFalse(AudioManager.isPlaying())
    }

    @Test
    fun courseListsByType() {
        // FREE expects exactly the two free courses that also appear under TUTOR and FILM, so one
        // course can be in several lists. Sets are compared, so order does not matter.
        mapOf(CourseType.TUTOR to setOf("零基础理财课", "小店经营实战", "副业入门免费课"),
            CourseType.FILM to setOf("商战电影精讲", "创业纪录片解读", "记账习惯免费课"),
            CourseType.FREE to setOf("副业入门免费课", "记账习惯免费课"),
            CourseType.SERVICE_365 to setOf("365 导师课：现金流", "365 导师课：复利")).forEach { (type, names) ->
            val page = open(MoreCourseActivity::class.java, type)
            val adapter = page.findViewById<RecyclerView>(moreRv).adapter as CourseListAdapter
            // Reads the adapter's data rather than item views, so courses that are not laid out
            // still count; name!! fails if any course has no name.
            await<Set<String>>("$type 课程") { adapter.data.map { it.name!! }.toSet().takeIf { it == names } }
        }
        val tutor = open(MoreCourseActivity::class.java, CourseType.TUTOR)
        assertEquals("创业家导师专栏", tutor.text(com.td.module_core.R.id.barTitleTv).text.toString())
        // rows() lays the list out tall so the row exists. await hands back the found row, which
        // is then clicked.
        await("导师课") { tutor.findViewById<RecyclerView>(moreRv).rows().find { it.findViewById<TextView>(title)?.text == "小店经营实战" } }
            .performClick()
        opened("com.td.service_home.ui.activity.CourseActivity", 2)
    }

    @Test
    fun card365BuyButtonGoesToCheckout() {
        val page = open(MoreCourseActivity::class.java, CourseType.SERVICE_365)
        await("365 卡片") { page.text(buy365Tv).text == "365购买专栏所有课程" }
        assertEquals(View.VISIBLE, page.view(bottom365).visibility)
        page.tap(buy365Tv)
        val intent = await("去结算") { nextStarted() }
        assertEquals("com.td.service_home.ui.activity.BuyCourseActivity", intent.component?.className)
        assertTrue(intent.getBooleanExtra("isBuy365", false))
        // A delta of 0.0 makes this an exact comparison of the price extra.
        assertEquals(365.0, intent.getDoubleExtra("price365", 0.0), 0.0)
    }

    @Test
    fun capitalInfoListOpensArticle() {
        val page = open(MoreInfoActivity::class.java, CourseType.CAPITAL)
        assertEquals("资本模式放大镜", page.text(com.td.module_core.R.id.barTitleTv).text.toString())
        // Only the two CAPITAL articles are expected, in this order, so items of other types must
        // be filtered out.
        await("资本资讯") { page.column(moreRv, title).takeIf { it == listOf("一级市场融资新规", "本周资本市场观察") } }
        page.findViewById<RecyclerView>(moreRv).items()[0].performClick()
        // The first row is expected to open the article with courseId 2.
        opened("com.td.service_home.ui.activity.InformationActivity", 2)
    }

    @Test
    fun informationListLoadsTheNextPage() {
        // 再添 8 篇，共 12 篇：第一页 10 篇，滑到底取第二页
        for (i in 11..18) server.table("zixun") += mutableMapOf("id" to i, "type" to 2, "title" to "资讯第$i 篇", "content" to "",
            "picUrl" to "", "userId" to 2, "browseNum" to 0, "createTime" to "2026-11-0${i - 10} 08:00:00")
        val page = open(MoreInfoActivity::class.java, CourseType.INFORMATION)
        val list = page.findViewById<RecyclerView>(moreRv)
        val adapter = list.adapter as InfoAdapter
        await("第一页") { adapter.data.size == 10 }
        // Position 9 is the last item of a 10-item first page; reaching it is what makes the list
        // ask for page 2.
        list.scrollToPosition(9)
        await("第二页") { adapter.data.size == 12 }
        // Checks the recorded request: page 2 of the same list endpoint, sent with an empty type
        // value.
        assertTrue(server.requests.any { it.path == "zixun_good/queryZiXunList" && it["page"] == "2" && it["type"] == "" })
        // Article 11 has the earliest createTime of the eight added rows, which is why it is
        // expected at the end of the second page.
        assertEquals("资讯第11 篇", adapter.data.last().title)
    }
}
