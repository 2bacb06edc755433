/*
 * Robolectric tests of the resource ("way") screens: the main-page tab with categories and search,
 * publishing a resource, and the detail page. Before each test the server's tables are reset from
 * a new MobaoServer's seed and user 1 logs in, so no test depends on another's writes. Lists are
 * reached through each ViewPager's FragmentPagerAdapter.getItem, and the tests then check row
 * texts, started intents, server tables and uploaded object bytes.
 */
package com.td.service_way

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.td.mobao.ui.MainActivity
import com.td.module_core.view.PPTView
import com.td.server.MobaoServer
import com.td.service_login.JobsTest
import com.td.service_login.*
import com.td.service_mine.ui.activity.MineWayActivity
import com.td.service_way.ui.activity.PPTActivity
import com.td.service_way.ui.activity.WayCreateActivity
import com.td.service_way.ui.activity.WayDetailActivity
import com.td.service_way.ui.fragment.WayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 资源（路子）：分类列表与搜索、发布、详情，都从用户所在的页面开始，经 App 的 view model 到后端替身 */
@RunWith(RobolectricTestRunner::class)
class WayJobsTest : JobsTest() {
    // 每个测试从种子数据开始，不依赖先后
    @Before
    fun freshStore() {
        // The shared map is cleared and refilled in place with a fresh server's tables, so
        // anything holding server.tables sees the reset.
        server.tables.clear()
        server.tables.putAll(MobaoServer().tables)
        loginAs("13800000001", "abc123")
    }

    /** 主页的路子标签 */
    private fun wayTab(): Pair<MainActivity, WayFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab index 1 of the main TabLayout is the way tab. Selecting it attaches the WayFragment
        // found next.
        main.findViewById<TabLayout>(com.td.mobao.R.id.mainTab).getTabAt(1)!!.select()
        return main to main.supportFragmentManager.fragments.filterIsInstance<WayFragment>().first()
    }

    /**
     * This relies on getItem(i) returning the fragment the pager already shows, since requireView
     * throws for a fragment that has no view.
     */
    private fun WayFragment.list(i: Int): RecyclerView =
        ((requireView().findViewById<ViewPager>(R.id.wayPager).adapter as FragmentPagerAdapter).getItem(i)).requireView().findViewById(R.id.wayRv)

    @Test
    fun wayTabCategoriesSearchAndOpen() {
        val (_, way) = wayTab()
        val pager = way.requireView().findViewById<ViewPager>(R.id.wayPager)
        // The pager is expected to have three category pages; the list reads below need them to
        // exist.
        await("分类") { pager.adapter?.count == 3 }
        // Both sides are sorted, so the check holds whatever order the server returns.
        assertEquals(listOf("网店爆款打造方法", "社区水果店开店全流程", "奶茶店加盟避坑").sorted(),
            await("全部") { way.list(0).texts(R.id.title).takeIf { it.size == 3 } }!!.sorted())
        assertEquals(setOf("社区水果店开店全流程", "奶茶店加盟避坑"), await("开店") { way.list(1).texts(R.id.title).toSet().takeIf { it.size == 2 } })

        // Setting the search text is enough to filter the lists; the all page then shows one match
        // and page 2 shows none.
        way.requireView().findViewById<TextView>(R.id.searchEt).text = "奶茶"
        await("搜索") { way.list(0).texts(R.id.title) == listOf("奶茶店加盟避坑") }
        await("电商里搜") { way.list(2).texts(R.id.title).isEmpty() }

        // The search result is wayId 3, which the detail intent must carry.
        way.list(0).rows()[0].performClick()
        val detail = await("详情") { nextStarted() }
        assertEquals(WayDetailActivity::class.java.name, detail.component?.className)
        assertEquals(3, detail.getIntExtra("wayId", 0))
    }

    @Test
    fun publishResourceGoesToReview() {
        val (_, way) = wayTab()
        way.requireView().findViewById<View>(R.id.mySend).performClick()
        val create = follow(WayCreateActivity::class.java)
        // Sending with nothing filled in is refused first for the missing cover.
        create.tap(R.id.sendTv)
        assertEquals("请上传项目封面", toast())

        // Each file has distinct bytes so the zip below can tell every upload apart.
        val cover = mediaFile("cover.jpg", "image/jpeg", byteArrayOf(9, 8, 7))
        val descImg = mediaFile("desc.jpg", "image/jpeg", byteArrayOf(6, 5))
        val pages = arrayOf(mediaFile("p1.jpg", "image/jpeg", byteArrayOf(1)), mediaFile("p2.jpg", "image/jpeg", byteArrayOf(2, 2)))
        create.tap(R.id.coverIv); create.picked(cover)
        Thread.sleep(900)  // 图片选择器 800ms 内不再打开
        create.tap(R.id.imgDesc); create.picked(descImg)
        Thread.sleep(900)
        // The last row of the upload list holds the add button for PPT pages.
        create.findViewById<RecyclerView>(R.id.uploadRv).rows().last().findViewById<View>(R.id.addIv).performClick()
        create.picked(*pages)
        create.type(R.id.topic, "早餐店选址")
        create.type(R.id.wayDescEt, "看人流、看竞争")
        val spinner = create.findViewById<Spinner>(R.id.spinner)
        await("分类") { spinner.adapter?.count == 2 }
        // Selecting position 1 directly maps to sortId 2 in the stored row.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1)  // 选“电商”
        pauseForTrigger()
        create.tap(R.id.sendTv)
        await("发布成功") { ShadowToast.showedToast("发布成功") }

        val res = server.tables.getValue("resources").last()
        // A new resource from user 1 is stored with title, sortId 2 and state 1; state 1 puts it
        // under the review tab.
        assertEquals(listOf(1, "早餐店选址", 2, 1), listOf(res["userId"], res["title"], res["sortId"], res["state"]))
        // The cover, the intro image and the comma-separated pages are in the same order as the
        // files zipped with them. Each stored object must match its file byte for byte.
        val keys = listOf(res["coverPic"], res["introductionPicUrl"]) + (res["picUrl"] as String).split(",")
        keys.zip(listOf(cover, descImg) + pages).forEach { (k, m) -> assertTrue(java.io.File(m.path).readBytes().contentEquals(server.ossObjects[k])) }

        // 我的路子：在“审核中”里
        val mine = Robolectric.buildActivity(MineWayActivity::class.java, Intent()).setup().get()
        // getItem(1) of the mine-way pager is the reviewing tab.
        val auditing = (mine.findViewById<ViewPager>(com.td.service_mine.R.id.mineWayVp).adapter as FragmentPagerAdapter).getItem(1)
        assertEquals(listOf("早餐店选址"), await("审核中") { auditing.requireView().findViewById<RecyclerView>(R.id.mineWayRv).texts(R.id.title).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun resourceDetailPptLikeCollectShareComment() {
        val detail = Robolectric.buildActivity(WayDetailActivity::class.java, Intent().putExtra("wayId", 1)).setup().get()
        // ifEmpty gives null while the title is blank, so the wait lasts until the detail has
        // loaded.
        assertEquals("社区水果店开店全流程", await("详情") { detail.text(R.id.titleTv).text.toString().ifEmpty { null } })
        assertTrue(detail.text(R.id.secondTitle).text.startsWith("摸宝小李"))
        val desc = (detail.findViewById<ViewPager>(R.id.detailVp).adapter as FragmentPagerAdapter).getItem(0)
        assertEquals("选址、进货到定价", desc.requireView().findViewById<TextView>(R.id.descTv).text.toString())

        // 全屏看 PPT，翻到第 3 页返回，详情停在第 3 页
        val ppt = detail.findViewById<ViewGroup>(R.id.contentFrame).getChildAt(0) as PPTView
        detail.tap(R.id.fullIv)
        // The full-screen button starts PPTActivity for a result, and the same intent builds the
        // activity below.
        val started = shadowOf(detail).nextStartedActivityForResult
        val full = Robolectric.buildActivity(PPTActivity::class.java, started.intent).setup().get()
        val fullPpt = full.findViewById<PPTView>(R.id.pptView)
        (fullPpt.getChildAt(0) as ViewPager).currentItem = 2
        fullPpt.getChildAt(2).performClick()
        assertTrue(full.isFinishing)
        // The result is handed back by hand, and the inline view must move to position 2, shown as
        // "3/3".
        shadowOf(detail).receiveResult(started.intent, shadowOf(full).resultCode, shadowOf(full).resultIntent)
        assertEquals(2, ppt.getCurrentPosition())
        assertEquals("3/3", (ppt.getChildAt(1) as TextView).text.toString())

        detail.tap(R.id.thumbsIv)
        await("点赞") { detail.text(R.id.thumbsNumTv).text == "1" }
        detail.tap(R.id.collectionIv)
        await("收藏") { detail.text(R.id.collectionNumTv).text == "1" }
        // Likes on resources are stored with type 6 and collects with type 3, both pointing at
        // resource 1.
        assertTrue(server.tables.getValue("thumbs").any { it["userId"] == 1 && it["type"] == 6 && it["upId"] == 1 })
        assertTrue(server.tables.getValue("collects").any { it["userId"] == 1 && it["type"] == 3 && it["collectId"] == 1 })
        // WeChat must count as installed, or the share step would not run.
        shadowOf(detail.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        detail.tap(R.id.share2Iv)
        await("分享") { detail.text(R.id.share2NumTv).text == "1" }
        // The share is recorded with status 5 for resource 1.
        assertTrue(server.tables.getValue("shares").any { it["userId"] == 1 && it["status"] == 5 && it["shareObjectId"] == 1 })

        detail.tap(R.id.inputTip)
        sendInput("请问选址看哪些数据")
        // getItem(1) of the detail pager is the comment list, which must show the sent text.
        val comments = (detail.findViewById<ViewPager>(R.id.detailVp).adapter as FragmentPagerAdapter).getItem(1).requireView()
            .findViewById<RecyclerView>(R.id.commentRv)
        await("评论列表") { "请问选址看哪些数据" in comments.texts(R.id.content) }
        // The comment is stored as a type 5 reply on resource 1 by user 1.
        assertTrue(server.tables.getValue("replies").any { it["type"] == 5 && it["objId"] == 1 && it["userId"] == 1 })
    }
}
