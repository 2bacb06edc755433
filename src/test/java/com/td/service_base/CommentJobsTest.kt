/*
 * Drives the comment section inside the information page against the test backend, with user 1
 * logged in before every test. Each test opens an article with openInformation and finds a comment
 * row in the CommentFragment list by its text. It then clicks a control in that row and checks
 * both the refreshed list and the server's replies or replyShields table. addReply writes a
 * comment row straight into the server before the page opens, so the comment appears in the first
 * load.
 */
package com.td.service_base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.td.service_login.JobsTest
import com.td.server.liked
import com.td.server.table
import com.td.service_base.ui.fragment.CommentFragment
import com.td.service_home.ui.activity.InformationActivity
import com.td.service_login.await
import com.td.service_login.confirmTip
import com.td.service_login.items
import com.td.service_login.loginAs
import com.td.service_login.openInformation
import com.td.service_login.sendInput
import com.td.service_login.tap
import com.td.service_login.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** 评论区（CommentFragment，嵌在资讯页里）的各项工作：列表、评论、回复、点赞、删除自己的、举报屏蔽 */
@RunWith(RobolectricTestRunner::class)
class CommentJobsTest : JobsTest() {
    /**
     * Every later check against userId 1 relies on this login.
     */
    @Before
    fun login() = loginAs("13800000001", "abc123")

    /**
     * Takes the last CommentFragment attached to the page and returns null until its view exists,
     * so comment() keeps polling through await.
     */
    private fun InformationActivity.thread(): RecyclerView? =
        supportFragmentManager.fragments.filterIsInstance<CommentFragment>().lastOrNull()?.view?.findViewById(R.id.commentRv)

    /** 评论区里内容为 [content] 的那条 */
    private fun InformationActivity.comment(content: String): View =
        await("评论“$content”") { thread()?.items()?.find { content in it.texts() } }

    /**
     * Stored with type 2 and objId set to the article id, the same shape the posted-comment test
     * finds. The null replyId and toUserId mark a top-level comment, whereas the reply test
     * expects them to be filled.
     */
    private fun addReply(id: Int, objId: Int, userId: Int, content: String) {
        server.table("replies") += mutableMapOf("id" to id, "type" to 2, "objId" to objId, "userId" to userId, "content" to content,
            "replyId" to null, "toUserId" to null, "createTime" to "2026-12-09 10:00:00")
    }

    @Test
    fun listShowsCommentsWithTheirReplies() {
        val item = openInformation(1).comment("期待下周的观察")
        assertTrue("摸宝阿张" in item.texts())
        assertTrue("摸宝小李：一起等" in item.texts())
    }

    @Test
    fun commentIsPostedAndListedEmptyOneRefused() {
        val page = openInformation(3)
        page.tap(com.td.service_home.R.id.inputTip)
        // Blank input is refused: the input dialog stays open and no reply/addOneReply request
        // reaches the server.
        sendInput("  ")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(server.requests.none { it.path == "reply/addOneReply" })

        sendInput("税收优惠说得明白")
        page.comment("税收优惠说得明白")
        assertTrue(server.table("replies").any { it["content"] == "税收优惠说得明白" && it["userId"] == 1 && it["type"] == 2 && it["objId"] == 3 })
    }

    @Test
    fun replyShowsUnderTheComment() {
        val page = openInformation(1)
        page.comment("分析得很到位").findViewById<View>(R.id.replyTv).performClick()
        sendInput("同感")
        await("回复显示") { "摸宝老王：同感" in page.comment("分析得很到位").texts() }
        // The reply is stored with replyId 1, the comment replied to, and toUserId 2.
        assertTrue(server.table("replies").any { it["content"] == "同感" && it["replyId"] == 1 && it["userId"] == 1 && it["toUserId"] == 2 })
    }

    @Test
    fun likeACommentAndUndo() {
        val page = openInformation(1)
        // The view is looked up again on each call because the row can be rebound after the list
        // refreshes.
        fun thumb() = page.comment("期待下周的观察").findViewById<TextView>(R.id.thumbTv)
        thumb().performClick()
        await("赞数 1") { thumb().text == "1" }
        assertTrue(server.liked(1, 4, 2))
        thumb().performClick()
        await("赞数 0") { thumb().text == "0" }
        assertFalse(server.liked(1, 4, 2))
    }

    @Test
    fun deleteOwnComment() {
        addReply(100, 4, 1, "我说错了")
        val page = openInformation(4)
        val item = page.comment("我说错了")
        // On the user's own comment the report control is hidden and delete is offered instead.
        assertEquals(View.GONE, item.findViewById<View>(R.id.handleTv).visibility)
        item.findViewById<View>(R.id.delTv).performClick()
        confirmTip()
        // Waits until the refreshed list no longer has the row, then checks that server row id 100
        // is gone.
        await("列表里删掉") { page.thread()!!.items().none { "我说错了" in it.texts() } }
        assertTrue(server.table("replies").none { it["id"] == 100 })
    }

    @Test
    fun reportHidesTheComment() {
        // This comment belongs to user 3, so user 1 sees the report control on it.
        addReply(101, 2, 3, "加群领资料")
        val page = openInformation(2)
        page.comment("加群领资料").findViewById<View>(R.id.handleTv).performClick()
        confirmTip()
        await("举报后不再显示") { page.thread()!!.items().none { "加群领资料" in it.texts() } }
        // Reporting stores a shield row linking user 1 to reply 101, and the comment then drops
        // out of the list.
        assertTrue(server.table("replyShields").any { it["userId"] == 1 && it["replyId"] == 101 })
    }
}
