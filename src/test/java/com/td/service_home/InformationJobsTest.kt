/*
 * Drives the information page against the test server: article text and related articles,
 * following the author, likes, collecting, sharing and rewards. User 1 is logged in before each
 * test; the reward test switches to user 3. Each toggle test taps, waits for the view to change,
 * checks the server, then taps again and checks that the undo reached the server too. shows()
 * compares an ImageView's drawable with a resource id through its Robolectric shadow.
 */
package com.td.service_home

import android.content.pm.PackageInfo
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.td.service_login.JobsTest
import com.td.server.collected
import com.td.server.follows
import com.td.server.liked
import com.td.server.table
import com.td.service_home.R.id.*
import com.td.service_home.ui.activity.InformationActivity
import com.td.service_login.await
import com.td.service_login.follow
import com.td.service_login.items
import com.td.service_login.loginAs
import com.td.service_login.openInformation
import com.td.service_login.pauseForTrigger
import com.td.service_login.tap
import com.td.service_login.text
import com.td.service_login.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 资讯页（InformationActivity）的各项工作：正文与相关资讯、关注作者、点赞、收藏、分享、打赏 */
@RunWith(RobolectricTestRunner::class)
class InformationJobsTest : JobsTest() {
    @Before
    fun login() = loginAs("13800000001", "abc123")

    /**
     * Compares the resource id the drawable was created from, not the image pixels.
     */
    private fun ImageView.shows(res: Int) = shadowOf(drawable).createdFromResId == res

    @Test
    fun articleWithRecommendedListOpensAnother() {
        val page = openInformation(1)
        assertEquals("本周资本市场观察", page.text(titleTv).text.toString())
        assertEquals("摸宝小李", page.text(nickName).text.toString())
        val rec = page.findViewById<RecyclerView>(recInfoRv)
        // Opening a related article starts article 2 and finishes the current page.
        await("相关资讯") { rec.items().find { "一级市场融资新规" in it.texts() } }.performClick()
        assertEquals(2, follow(InformationActivity::class.java).courseId)
        assertTrue(page.isFinishing)
    }

    @Test
    fun followAuthorAndUndo() {
        val page = openInformation(3)
        assertEquals("+ 关注", page.text(followTv).text.toString())
        page.tap(followTv)
        await("已关注") { page.text(followTv).text == "已关注" }
        assertTrue(server.follows(1, 2))
        pauseForTrigger()
        page.tap(followTv)
        await("取消关注") { page.text(followTv).text == "+ 关注" }
        assertFalse(server.follows(1, 2))
    }

    @Test
    fun likeAndUndo() {
        val page = openInformation(2)
        page.tap(thumbLl)
        await("赞数 1") { page.text(thumbsNumTv).text == "1" }
        assertTrue(server.liked(1, 2, 2))
        pauseForTrigger()
        page.tap(thumbLl)
        await("赞数 0") { page.text(thumbsNumTv).text == "0" }
        assertFalse(server.liked(1, 2, 2))
    }

    @Test
    fun collectAndUndo() {
        val page = openInformation(4)
        val icon = page.findViewById<ImageView>(collectionIv)
        // Collecting is tapped through collectIv and undone through collectionIv; the state is
        // read from the icon drawable.
        page.tap(collectIv)
        await("已收藏") { icon.shows(R.drawable.icon_collection_yes) }
        assertTrue(server.collected(1, 2, 4))
        pauseForTrigger()
        page.tap(collectionIv)
        await("取消收藏") { icon.shows(R.drawable.icon_collection_no) }
        assertFalse(server.collected(1, 2, 4))
    }

    @Test
    fun shareIsRecorded() {
        val page = openInformation(1)
        // The WeChat package is installed before share is tapped.
        shadowOf(page.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        page.tap(shareIv)
        // The share is recorded with status 2 for article 1.
        await("分享记下") { server.table("shares").any { it["userId"] == 1 && it["status"] == 2 && it["shareObjectId"] == 1 } }
    }

    @Test
    fun rewardFromThePurseRefusedWhenShort() {
        loginAs("13800000003", "zxc789")
        val page = openInformation(1)
        // Waits for the reward tiers to load before the dialog is opened.
        await("打赏档位") { page.financeViewModel.rewardInfoList.value }
        fun reward(item: Int) {
            // Clears earlier toasts so that showedToast only sees this attempt.
            ShadowToast.reset()
            page.tap(thumbsIv)
            val dialog = ShadowDialog.getLatestDialog()
            await("打赏金额") { dialog.findViewById<RecyclerView>(priceRv).items().getOrNull(item) }.performClick()
            dialog.findViewById<android.view.View>(confirmTv).performClick()
        }
        // The third tier costs more than user 3's purse of 10, so the balance stays at the integer
        // 10.
        reward(2)
        await("余额不足") { ShadowToast.showedToast("钱包余额不足") }
        assertEquals(10, server.userById(3)!!["money"])

        // The first tier costs 1, so the balance becomes 9.0, and a reward row with price 1.0 is
        // stored for article 1.
        reward(0)
        await("打赏成功") { ShadowToast.showedToast("成功") }
        assertEquals(9.0, server.userById(3)!!["money"])
        assertTrue(server.table("rewards").any { it["userId"] == 3 && it["infoId"] == 1 && it["infoType"] == 2 && it["price"] == 1.0 })
    }
}
