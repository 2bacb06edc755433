/*
 * Tests that log in, drive the zone screens with Robolectric, and check both the views and the
 * rows that server.tables holds afterwards. Each test starts from freshStore's seed tables and
 * logs in through loginAs. It then opens a screen through a MainActivity bottom tab or directly
 * with Robolectric.buildActivity, clicks views, and polls with await until list text or a table
 * reaches the expected state. The private helpers form the navigation path: main selects a tab,
 * zone finds the ZoneFragment, list reaches one pager page's RecyclerView, and mineTap clicks an
 * entry in the mine list header. In the seed data used below, dynamic 2 belongs to user 3 and
 * dynamic 3 to user 2.
 */
package com.td.service_zone

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.previewlibrary.GPreviewActivity
import com.td.mobao.ui.MainActivity
import com.td.server.MobaoServer
import com.td.service_login.JobsTest
import com.td.service_base.ui.fragment.ZoneChildFragment
import com.td.service_login.*
import com.td.service_zone.ui.activity.FollowActivity
import com.td.service_zone.ui.activity.MineZoneActivity
import com.td.service_zone.ui.activity.SendZoneActivity
import com.td.service_zone.ui.activity.ZoneDetailActivity
import com.td.service_zone.ui.fragment.ZoneFragment
import com.td.service_mine.ui.activity.CommuneHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 动态：圈子页三个列表、发动态、详情、我的动态、关注与粉丝，都从用户所在的页面开始，经 App 的 view model 到后端替身 */
@RunWith(RobolectricTestRunner::class)
class ZoneJobsTest : JobsTest() {
    // 每个测试从种子数据开始（关注、点赞等表清空），不依赖先后
    @Before
    fun freshStore() {
        // Clearing first drops any table a previous test added that the seed lacks, which putAll
        // alone would leave behind; putAll then installs the seed tables of a newly built
        // MobaoServer.
        server.tables.clear()
        server.tables.putAll(MobaoServer().tables)
    }

    /**
     * True when the follows table has a row with this userId and focusId; a missing table counts
     * as empty through orEmpty, so the answer is then false. Example: follows(1, 3) is true once
     * user 1 follows user 3.
     */
    private fun follows(uid: Int, focusId: Int) = server.tables["follows"].orEmpty().any { it["userId"] == uid && it["focusId"] == focusId }

    /** 登录后的主页，切到第 [tab] 个底部标签 */
    private fun main(phone: String, password: String, tab: Int): MainActivity {
        // Logs in before MainActivity is built, then selects the tab; getTabAt returns null past
        // the last tab, and !! then throws. Idling the main looper runs the work the selection
        // posted before the caller inspects views or fragments.
        loginAs(phone, password)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
            findViewById<TabLayout>(com.td.mobao.R.id.mainTab).getTabAt(tab)!!.select()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    /** 圈子页的第 [i] 个列表（最新、关注、最热） */
    private fun ZoneFragment.list(i: Int): RecyclerView {
        // The casts throw ClassCastException if the pager's adapter is not a FragmentPagerAdapter
        // or page i is not a ZoneChildFragment; requireView throws IllegalStateException if that
        // page has no view.
        val child = (requireView().findViewById<ViewPager>(R.id.zonePager).adapter as FragmentPagerAdapter).getItem(i) as ZoneChildFragment
        return child.requireView().findViewById(R.id.id_common_zone_child_rv)
    }

    /** 我的页顶部（列表的头）里的入口 */
    private fun MainActivity.mineTap(id: Int) {
        // The result of rows() is discarded. The entry is then found by id anywhere in the
        // activity, not only inside the header.
        findViewById<RecyclerView>(R.id.mineRv).rows()
        findViewById<android.view.View>(id).performClick()
    }

    /**
     * first() throws NoSuchElementException when no ZoneFragment is among the attached fragments.
     */
    private fun MainActivity.zone() = supportFragmentManager.fragments.filterIsInstance<ZoneFragment>().first()

    @Test
    fun zoneTabListsFollowLikeShareAndOpen() {
        // takeIf yields null until the newest list holds exactly three rows, so the assertion sees
        // the full seeded list in newest-first order.
        val zone = main("13800000001", "abc123", 3).zone()
        val newest = zone.list(0)
        assertEquals(listOf("周末摆摊收获满满", "分享一个记账小技巧", "今天的小店进了一批新货"),
            await("最新") { newest.texts(R.id.content).takeIf { it.size == 3 } })
        // Read without await: before any follow, the following list is expected to be empty.
        assertEquals(listOf<String>(), zone.list(1).texts(R.id.content))

        // 关注阿张：关注列表只有他的动态
        newest.row(R.id.content, "分享一个记账小技巧").findViewById<android.view.View>(R.id.follow).performClick()
        // Clicking follow on user 3's post must write follows(1, 3); the following page then shows
        // only that post.
        await("关注") { follows(1, 3) }
        assertEquals(listOf("分享一个记账小技巧"), await("关注列表") { zone.list(1).texts(R.id.content).takeIf { it.isNotEmpty() } })

        // 点赞：数目变 1；分享（装了微信）：替身记下
        newest.row(R.id.content, "分享一个记账小技巧").findViewById<android.view.View>(R.id.thumbsTv).performClick()
        // The like button's text is the count. One like by user 1 on dynamic 2 becomes a thumbs
        // row with type 3 and upId 2; a challenge like is stored with type 5 instead, as a later
        // test shows.
        await("点赞数") { newest.row(R.id.content, "分享一个记账小技巧").findViewById<android.widget.TextView>(R.id.thumbsTv).text == "1" }
        assertTrue(server.tables.getValue("thumbs").any { it["userId"] == 1 && it["type"] == 3 && it["upId"] == 2 })
        shadowOf(zone.requireActivity().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        newest.row(R.id.content, "分享一个记账小技巧").findViewById<android.view.View>(R.id.shareTv).performClick()
        // A share of dynamic 2 is recorded with status 3 and shareObjectId 2.
        await("分享") { server.tables["shares"]?.any { it["userId"] == 1 && it["status"] == 3 && it["shareObjectId"] == 2 } }

        // 图片打开预览；点动态进详情；发布按钮打开发动态页
        newest.row(R.id.content, "分享一个记账小技巧").findViewById<RecyclerView>(R.id.imageRv).rows()[0]
            .findViewById<android.view.View>(R.id.zoneImage).performClick()
        // Tapping the first image starts GPreviewActivity. imagePaths is the extra key
        // GPreviewBuilder uses for the image list, and the first entry's url must end with the
        // seeded image path.
        val preview = nextStarted()
        assertEquals(GPreviewActivity::class.java.name, preview.component?.className)
        assertTrue(preview.getParcelableArrayListExtra<com.previewlibrary.enitity.IThumbViewInfo>("imagePaths")!![0].url.endsWith("image/seed-2.jpg"))
        newest.row(R.id.content, "分享一个记账小技巧").findViewById<android.view.View>(R.id.content).performClick()
        val detail = follow(ZoneDetailActivity::class.java)
        // ifEmpty turns a still-empty content view into null, so the await keeps polling until the
        // detail text is filled in.
        assertEquals("分享一个记账小技巧", await("详情") { detail.text(R.id.content).text.toString().ifEmpty { null } })
        // The add button on the zone page must open the post screen.
        zone.requireView().findViewById<android.view.View>(R.id.addZone).performClick()
        assertEquals(SendZoneActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun postDynamicWithImagesHeadsNewList() {
        val main = main("13800000001", "abc123", 3)
        main.zone().requireView().findViewById<android.view.View>(R.id.addZone).performClick()
        val send = follow(SendZoneActivity::class.java)
        // Sending with no text must be refused with the fill-in-content toast.
        send.tap(R.id.sendTv)
        assertEquals("请填写动态内容", toast())

        // Two files of 3 and 2 bytes; later their bytes are compared with what the server stored.
        val images = listOf(mediaFile("z1.jpg", "image/jpeg", byteArrayOf(1, 2, 3)), mediaFile("z2.png", "image/png", byteArrayOf(4, 5)))
        send.type(R.id.zoneContent, "新开的早餐摊")
        // addIv is clicked in the last row of the upload list before picked hands both files to
        // the screen.
        send.findViewById<RecyclerView>(R.id.uploadRv).rows().last().findViewById<android.view.View>(R.id.addIv).performClick()
        send.picked(*images.toTypedArray())
        pauseForTrigger()
        send.tap(R.id.sendTv)
        await("发布成功") { ShadowToast.showedToast("发布成功") }

        // The new post is the last dynamics row. images holds storage keys joined by commas, so
        // two files give two keys; they are zipped in order with the files and compared byte for
        // byte with server.ossObjects.
        val post = server.tables.getValue("dynamics").last()
        assertEquals(1, post["userId"])
        assertEquals("新开的早餐摊", post["content"])
        val keys = (post["images"] as String).split(",")
        assertEquals(2, keys.size)
        keys.zip(images).forEach { (k, m) -> assertTrue(java.io.File(m.path).readBytes().contentEquals(server.ossObjects[k])) }
        // 图片地址（mobao.file.url）指向文件服务：图片加载器取回的就是传上去的字节
        val got = com.bumptech.glide.Glide.with(main).asFile().load(com.td.module_core.utils.addHttpPreUrlHead(keys[0])).submit()
        assertTrue(java.io.File(images[0].path).readBytes().contentEquals(await("取回图片") { got.takeIf { it.isDone } }.get().readBytes()))
        // The new post must head the newest list.
        assertEquals("新开的早餐摊", await("最新列表") { main.zone().list(0).texts(R.id.content).firstOrNull()?.takeIf { it == "新开的早餐摊" } })
    }

    @Test
    fun dynamicDetailFollowLikeShareComment() {
        loginAs("13800000001", "abc123")
        // detailId 3 with commentType 3 opens dynamic 3, posted by user 2, so following from this
        // screen must record follows(1, 2).
        val detail = Robolectric.buildActivity(ZoneDetailActivity::class.java,
            Intent().putExtra("detailId", 3).putExtra("commentType", 3)).setup().get()
        assertEquals("周末摆摊收获满满", await("详情") { detail.text(R.id.content).text.toString().ifEmpty { null } })
        assertTrue(detail.text(R.id.titleTv).text.startsWith("摸宝小李"))

        detail.tap(R.id.follow)
        await("关注") { follows(1, 2) }
        // Once the follow is stored, the follow button must no longer be VISIBLE.
        await("关注按钮隐去") { detail.view(R.id.follow).visibility != android.view.View.VISIBLE }
        pauseForTrigger()
        detail.tap(R.id.thumbsTv)
        await("点赞数") { detail.text(R.id.thumbsTv).text == "1" }
        shadowOf(detail.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        pauseForTrigger()
        detail.tap(R.id.shareTv)
        // Sharing dynamic 3 is stored with status 3 and shareObjectId 3, the same pattern as the
        // list share of dynamic 2.
        await("分享") { server.tables["shares"]?.any { it["userId"] == 1 && it["status"] == 3 && it["shareObjectId"] == 3 } }

        // The comment typed after tapping inputTip must appear on screen and as a replies row with
        // type 3, objId 3 and userId 1.
        detail.tap(R.id.inputTip)
        sendInput("摊位在哪里")
        detail.awaitText("摊位在哪里")
        assertTrue(server.tables.getValue("replies").any { it["type"] == 3 && it["objId"] == 3 && it["userId"] == 1 && it["content"] == "摊位在哪里" })
    }

    @Test
    fun challengeDetailLike() {
        loginAs("13800000001", "abc123")
        // commentType 4 opens challenge 2 in the same detail screen. Its like is stored with type
        // 5 and upId 2, whereas a dynamic's like (commentType 3) is stored with type 3.
        val detail = Robolectric.buildActivity(ZoneDetailActivity::class.java,
            Intent().putExtra("detailId", 2).putExtra("commentType", 4)).setup().get()
        assertEquals("每天十分钟，我做到了", await("挑战详情") { detail.text(R.id.content).text.toString().ifEmpty { null } })
        detail.tap(R.id.thumbsTv)
        await("点赞数") { detail.text(R.id.thumbsTv).text == "1" }
        assertTrue(server.tables.getValue("thumbs").any { it["userId"] == 1 && it["type"] == 5 && it["upId"] == 2 })
    }

    @Test
    fun postCommuneDynamicAfterCheck() {
        loginAs("13800000001", "abc123")
        val home = Robolectric.buildActivity(CommuneHomeActivity::class.java).setup().get()
        // The right bar button on the commune home must open the post screen with isCommune set;
        // this post carries text only, no images.
        home.tap(R.id.barRightTv)
        val send = follow(SendZoneActivity::class.java)
        assertTrue(send.isCommune)
        send.type(R.id.zoneContent, "公社周末聚会")
        send.tap(R.id.sendTv)
        await("发布成功") { ShadowToast.showedToast("发布成功") }
        val post = server.tables.getValue("dynamics").last()
        // The stored post carries communeId 1. The request check compares userId as the string
        // "1", while table fields hold the number 1.
        assertEquals(listOf(1, "公社周末聚会", 1), listOf(post["userId"], post["content"], post["communeId"]))
        assertTrue(server.requests.any { it.path == "dynamic/judgeCommune" && it["userId"] == "1" })
    }

    @Test
    fun myDynamicsDeleteOne() {
        loginAs("13800000002", "qwe456")
        val main = mineTab()
        // User 2 opens my posts from the header of the mine list; it must show user 2's two posts.
        main.mineTap(R.id.zoneTv)
        val mine = follow(MineZoneActivity::class.java)
        val list = mine.findViewById<RecyclerView>(R.id.zoneRv)
        assertEquals(listOf("周末摆摊收获满满", "今天的小店进了一批新货"), await("我的动态") { list.texts(R.id.content).takeIf { it.isNotEmpty() } })

        // delTv needs the confirmation that confirmTip accepts. Afterwards row id 3 must be gone
        // from both the list and the dynamics table.
        list.row(R.id.content, "周末摆摊收获满满").findViewById<android.view.View>(R.id.delTv).performClick()
        confirmTip()
        await("删除") { list.texts(R.id.content) == listOf("今天的小店进了一批新货") }
        assertFalse(server.tables.getValue("dynamics").any { it["id"] == 3 })
    }

    @Test
    fun followingAndFans() {
        // 前提：阿张（3）关注了小李（2），小李关注了老王（1）
        server.tables.getOrPut("follows") { mutableListOf() } += listOf(mutableMapOf<String, Any?>("userId" to 3, "focusId" to 2), mutableMapOf<String, Any?>("userId" to 2, "focusId" to 1))
        // getOrPut creates the follows table when the seed lacks it. After that, user 2 has user 3
        // as a fan and follows user 1.
        loginAs("13800000002", "qwe456")
        val main = mineTab()

        main.mineTap(R.id.fansTv)
        val fans = follow(FollowActivity::class.java).findViewById<RecyclerView>(R.id.zoneRv)
        assertEquals(listOf("摸宝阿张"), await("粉丝") { fans.texts(R.id.nickName).takeIf { it.isNotEmpty() } })
        // User 2 does not follow user 3 yet, so the row shows the plain follow label. Clicking it
        // must write follows(2, 3) and switch the label to the mutual-follow text.
        assertEquals("+关注", fans.texts(R.id.follow)[0])
        fans.rows()[0].findViewById<android.view.View>(R.id.follow).performClick()
        await("回关") { fans.texts(R.id.follow) == listOf("相互关注") }
        assertTrue(follows(2, 3))
        // Tapping the avatar must start HomePageActivity with userId 3; the class is checked by
        // its name string.
        fans.rows()[0].findViewById<android.view.View>(R.id.headImage).performClick()
        val home = await("主页") { nextStarted() }
        assertEquals("com.td.service_mine.ui.activity.HomePageActivity", home.component?.className)
        assertEquals(3, home.getIntExtra("userId", 0))

        main.mineTap(R.id.followTv)
        val focus = follow(FollowActivity::class.java).findViewById<RecyclerView>(R.id.zoneRv)
        // Following now holds user 1 (added above) and user 3 (the follow-back just made). They
        // are compared as a set because the order is not asserted.
        await("关注") { focus.texts(R.id.nickName).toSet() == setOf("摸宝老王", "摸宝阿张") }
        // Unfollowing also goes through the confirmation dialog; afterwards user 1 leaves the list
        // and follows(2, 1) is false.
        focus.row(R.id.nickName, "摸宝老王").findViewById<android.view.View>(R.id.follow).performClick()
        confirmTip()
        await("取消关注") { focus.texts(R.id.nickName) == listOf("摸宝阿张") }
        assertFalse(follows(2, 1))
    }
}
