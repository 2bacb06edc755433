/*
 * Covers the personal home page and the profile editor as reached from the Mine tab. The homePage
 * helper opens a user's page through toHomePage, the same call the app's avatars and nicknames
 * use, and waits until the nickname is filled in. The tests compare the own-page and other-page
 * variants by title, edit button, follow button and card label. They also follow a user and find
 * him in the follow list, and save a new nickname and avatar. The save is checked in the server's
 * user row, in the bytes stored in server.ossObjects, and in the Mine fragment refreshing itself.
 * A blank nickname is shown to be refused without any update request.
 */
package com.td.service_mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import com.td.module_core.utils.toHomePage
import com.td.service_login.JobsTest
import com.td.server.follows
import com.td.service_login.*
import com.td.service_mine.R.id.*
import com.td.service_mine.ui.activity.HomePageActivity
import com.td.service_mine.ui.activity.IntegralRankingActivity
import com.td.service_mine.ui.activity.OtherCardActivity
import com.td.service_mine.ui.activity.SetInfoActivity
import com.td.service_mine.ui.fragment.MineFragment
import com.td.service_zone.ui.activity.FollowActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 个人主页与编辑资料：从“我的”页进入，经 App 的 MineViewModel / ZoneViewModel 到后端替身再回来 */
@RunWith(RobolectricTestRunner::class)
class HomePageJobsTest : JobsTest() {
    /** 主页 [userId]（各处的头像、昵称都经 toHomePage 打开），等资料读回来 */
    private fun homePage(userId: Int): HomePageActivity {
        toHomePage(userId)
        val page = follow(HomePageActivity::class.java)
        // The page fills its profile after building, so callers get it only once the nickname text
        // is non-empty.
        await("主页资料") { page.text(nickName).text.isNotEmpty() }
        return page
    }

    @Test
    fun myHomePageOpensEditorAndRanking() {
        loginAs("13800000001", "abc123")
        // “我的”页顶部的资料栏进入自己的主页
        val main = mineTab()
        main.findViewById<RecyclerView>(mineRv).rows()
        main.findViewById<View>(topBody).performClick()
        val page = follow(HomePageActivity::class.java)
        page.run {
            await("主页资料") { text(nickName).text.toString() == "摸宝老王" }
            // The expected rank is one more than the number of seeded users scoring above 500;
            // with two such users the text reads 全国排名第3名.
            val rank = server.users.count { (it["score"] as Int) > 500 } + 1
            await("排行") { text(rankingTv).text.toString() == "全国排名第${rank}名" }
            assertEquals("我的主页", text(barTitleTv).text.toString())
            assertEquals("墨宝ID：MB0001", text(nickNameDesc).text.toString())
            // On one's own page the edit button is visible and follow is gone; another user's page
            // shows follow and makes edit INVISIBLE.
            assertEquals(View.VISIBLE, view(editInfo).visibility)
            assertEquals(View.GONE, view(follow).visibility)
            assertEquals("我的名片", text(cardLabel).text.toString())
            tap(editInfo)
            follow(SetInfoActivity::class.java)
            tap(rankingBody)
            // The ranking page receives the logged-in user's own id.
            assertEquals(1, follow(IntegralRankingActivity::class.java).intent.getIntExtra("userId", 0))
        }
    }

    @Test
    fun followSomeone() {
        loginAs("13800000001", "abc123")
        val main = mineTab()
        homePage(3).run {
            assertEquals(View.VISIBLE, view(follow).visibility)
            tap(follow)
            // server.follows(1, 3) becomes true once the follow row for user 1 following user 3 is
            // stored.
            await("关注") { server.follows(1, 3) }
            await("关注按钮收起") { view(follow).visibility == View.GONE }
            // User 3 had no followers before, so the fan count now reads 1.
            await("粉丝数") { text(fansNum).text.toString() == "1" }
        }
        // “我的”页的关注列表里有他
        main.findViewById<RecyclerView>(mineRv).rows()
        main.findViewById<View>(followTv).performClick()
        val focus = follow(FollowActivity::class.java).findViewById<RecyclerView>(zoneRv)
        // The nickname is read from user 3's server row, so the check follows the seed data.
        await("关注列表") { focus.texts(nickName).contains(server.userById(3)!!["nickName"]) }
    }

    @Test
    fun someonesHomePageAndCard() {
        loginAs("13800000001", "abc123")
        mineTab()
        homePage(2).run {
            assertEquals("Ta的主页", text(barTitleTv).text.toString())
            assertEquals("摸宝小李", text(nickName).text.toString())
            assertEquals(View.INVISIBLE, view(editInfo).visibility)
            // Ta的动态
            await("Ta的动态") { findViewById<RecyclerView>(id_common_zone_child_rv)?.texts(content)?.toSet() == setOf("今天的小店进了一批新货", "周末摆摊收获满满") }
            // The card label changes from 我的名片 to Ta的名片 when viewing someone else.
            assertEquals("Ta的名片", text(cardLabel).text.toString())
            tap(cardBody)
            assertEquals(2, follow(OtherCardActivity::class.java).intent.getIntExtra("userId", 0))
        }
    }

    @Test
    fun editNickname() {
        loginAs("13800000003", "zxc789")
        val main = mineTab()
        homePage(3).tap(editInfo)
        // The media is marked as already compressed, with compressPath set to its own path; the
        // assertions after saving expect the uploaded object to hold exactly these file bytes.
        val head = mediaFile("head.jpg", "image/jpeg", byteArrayOf(-1, -40, -1, 7, 13, 10)).apply { compressPath = path; isCompressed = true }
        follow(SetInfoActivity::class.java).run {
            assertEquals("摸宝阿张", text(nickNameEt).text.toString())
            tap(headImage)
            picked(head)
            type(nickNameEt, "阿张改名了")
            tap(barRightTv)
            // Saving finishes the editor, so isFinishing is the signal that the save went through.
            await("保存资料") { isFinishing }
        }
        // The new nickname must be written to user 3's row on the server.
        assertEquals("阿张改名了", server.userById(3)!!["nickName"])
        // 新头像先传到文件服务，资料里存它的 key
        assertArrayEquals(File(head.path).readBytes(), server.ossObjects[server.userById(3)!!["avatar"]])
        // “我的”页收到资料变了的通知，重新取回
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        // MineFragment is found in the main activity's fragments and must show the new nickname
        // without being rebuilt by the test.
        await("我的页更新") { mine.requireView().findViewById<TextView>(nickName).text.toString() == "阿张改名了" }
    }

    @Test
    fun emptyNicknameRefused() {
        loginAs("13800000002", "qwe456")
        mineTab()
        homePage(2).tap(editInfo)
        follow(SetInfoActivity::class.java).run {
            // A single space counts as no nickname.
            type(nickNameEt, " ")
            tap(barRightTv)
            assertEquals("请输入昵称", toast())
            assertFalse(isFinishing)
        }
        // Request fields are compared as strings. No update request for user 2 means the refusal
        // happened before anything was sent.
        assertTrue(server.requests.none { it.path == "user/updateUser" && it["userId"] == "2" })
    }
}
