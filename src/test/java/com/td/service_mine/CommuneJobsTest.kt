/*
 * Checks the commune screens as user 2. The home and list pages open a commune's detail page with
 * its id under the extra "communedId". Search narrows the list to communes matching the typed
 * name. The detail page shows the president, and sharing reacts when WeChat is absent. The members
 * page lists the president first. Posting a dynamic opens the post page only for a commune the
 * user belongs to. Plain navigation is checked with follow and the expected class; the posting
 * test reads raw Intents from nextStarted and the requests the server recorded.
 */
package com.td.service_mine

import android.content.Intent
import com.td.service_login.JobsTest
import com.td.service_login.*
import com.td.service_mine.ui.activity.CommuneDetailActivity
import com.td.service_mine.ui.activity.CommuneHomeActivity
import com.td.service_mine.ui.activity.CommuneListActivity
import com.td.service_mine.ui.activity.CommuneMemberActivity
import com.td.service_mine.ui.activity.CommuneSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 公社：首页、列表、搜索、详情（分享）、成员 */
@RunWith(RobolectricTestRunner::class)
class CommuneJobsTest : JobsTest() {
    @Before
    fun login() = loginAs("13800000002", "qwe456")

    /**
     * Builds the detail page directly with the same "communedId" extra that the home and list
     * pages are shown to pass.
     */
    private fun detail(id: Int) = Robolectric.buildActivity(CommuneDetailActivity::class.java,
        Intent().putExtra("communedId", id)).setup().get()

    @Test
    fun homeListsCommunesAndOpensOne() {
        val home = Robolectric.buildActivity(CommuneHomeActivity::class.java).setup().get()
        // Waiting for a member-count label makes sure the commune data has arrived before an item
        // is tapped.
        home.awaitText("2人")
        home.tapItem("深圳创业公社")
        assertEquals(1, follow(CommuneDetailActivity::class.java).intent.getIntExtra("communedId", 0))
        // moreTv is the way from the home page to the full commune list.
        home.tap(R.id.moreTv)
        follow(CommuneListActivity::class.java)
    }

    @Test
    fun listOpensCommune() {
        val list = Robolectric.buildActivity(CommuneListActivity::class.java).setup().get()
        list.awaitText("2人已加入")
        list.tapItem("杭州电商公社")
        assertEquals(2, follow(CommuneDetailActivity::class.java).intent.getIntExtra("communedId", 0))
    }

    @Test
    fun searchByName() {
        val search = Robolectric.buildActivity(CommuneSearchActivity::class.java).setup().get()
        search.awaitText("深圳创业公社")
        search.type(R.id.searchEt, "杭州")
        // Filtering happens after typing and not at once, so the test waits until only the
        // matching commune remains.
        await("只剩杭州的公社") { search.shownTexts().let { "杭州电商公社" in it && "深圳创业公社" !in it } }
    }

    @Test
    fun detailShowsPresidentAndShares() {
        val page = detail(1)
        page.awaitText("深圳创业公社 社长")
        assertEquals("一起在深圳创业", page.text(R.id.contentTv).text.toString())
        // trim() drops spacing that may surround the president's name in the label.
        assertEquals("摸宝老王", page.text(R.id.userName).text.toString().trim())
        page.tap(R.id.shareIv)
        // The Robolectric environment has no WeChat installed, so sharing only shows this toast.
        assertEquals("您没有安装微信", toast())
    }

    @Test
    fun membersPresidentFirst() {
        val page = detail(1)
        page.tap(R.id.memberClickView)
        val members = follow(CommuneMemberActivity::class.java)
        members.awaitText("摸宝小李")
        val texts = members.shownTexts()
        // The president must come before the other member in on-screen order.
        assertEquals(true, texts.indexOf("摸宝老王") < texts.indexOf("摸宝小李"))
        assertEquals(true, texts.any { it.contains("社长") })
        // A seeded user who is not in commune 1 must not be listed.
        assertFalse(texts.contains("摸宝阿张"))
    }

    @Test
    fun onlyMembersPostToTheirCommune() {
        // 用户 2 不在杭州的公社：点“发动态”不打开发帖页；在深圳的公社里就打开，带 isCommune
        detail(2).apply { awaitText("杭州电商公社 社长") }.tap(R.id.sendZone)
        // Tapping post in commune 2, where user 2 is not a member, only sends
        // dynamic/judgeCommune.
        await("问过杭州公社") { server.requests.any { it.path == "dynamic/judgeCommune" && it["communeId"] == "2" } }
        detail(1).apply { awaitText("深圳创业公社 社长") }.tap(R.id.sendZone)
        // This tap comes after the commune 2 tap, so any page that commune 2 had started would be
        // read here and fail the class check.
        val send = await("打开发帖页") { nextStarted() }
        assertEquals("com.td.service_zone.ui.activity.SendZoneActivity", send.component?.className)
        assertEquals(true, send.getBooleanExtra("isCommune", false))
        // Nothing else was started, so the non-member tap opened no page.
        assertNull(nextStarted())
    }
}
