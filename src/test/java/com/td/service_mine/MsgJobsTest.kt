/*
 * Robolectric tests of the message centre as seeded user 2. Each test adds rows to the test
 * server's thumbs, replies or follows tables and opens MsgActivity, or MsgDetailActivity with a
 * msgCode. It then taps a row or link and checks which screen the app starts and with which
 * extras. Login runs before every test. opened() reads only the next started intent, so each tap
 * needs its own opened() check before the next tap.
 */
package com.td.service_mine

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.td.module_core.config.CommentType
import com.td.service_login.JobsTest
import com.td.service_login.*
import com.td.service_mine.ui.activity.MsgActivity
import com.td.service_mine.ui.activity.MsgDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 消息中心：别人对我（种子用户 2）的资讯点赞、评论、回复、关注，以及系统通知 */
@RunWith(RobolectricTestRunner::class)
class MsgJobsTest : JobsTest() {
    /**
     * Every test runs as seed user 2, the user whom the added likes, replies and follows point at.
     */
    @Before
    fun login() = loginAs("13800000002", "qwe456")

    /** 消息详情页，按 MsgActivity 用的 msgCode 打开 */
    private fun detail(code: Int) = Robolectric.buildActivity(MsgDetailActivity::class.java,
        Intent().putExtra("msgCode", code)).setup().get()

    /** 下一个要打开的页面（App 经 ARouter 去的），返回它的 Intent */
    private fun opened(cls: String) = await("打开 $cls") { nextStarted() }.also { assertEquals(cls, it.component?.className) }

    @Test
    fun likesOnMyInformationAndChallengeShowUnreadAndOpenThem() {
        // getOrPut creates the thumbs table if the seed has none. The two rows come from users 3
        // and 1 with types 2 and 5, both on upId 1. The later taps show that one type leads to
        // InformationActivity and the other to ZoneDetailActivity with the challenge comment type.
        server.tables.getOrPut("thumbs") { mutableListOf() } += listOf(
            mutableMapOf<String, Any?>("userId" to 3, "type" to 2, "upId" to 1),
            mutableMapOf<String, Any?>("userId" to 1, "type" to 5, "upId" to 1))
        val msg = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        msg.awaitText("摸宝老王赞了你")
        // The test takes the second child of the list as the likes row. Its badge is expected to
        // read 2 after the two rows are added.
        val row = msg.findViewById<RecyclerView>(R.id.msgRv).getChildAt(1)
        assertEquals("2", row.findViewById<TextView>(R.id.msgNum).text.toString())

        // Clicking the row opens the likes detail page, and visiting it is what clears the unread
        // count checked at the end.
        row.performClick()
        val thumbs = follow(MsgDetailActivity::class.java)
        thumbs.tapItem("摸宝阿张")
        assertEquals(1, opened("com.td.service_home.ui.activity.InformationActivity").getIntExtra("courseId", 0))
        thumbs.tapItem("摸宝老王")
        opened("com.td.service_zone.ui.activity.ZoneDetailActivity").run {
            assertEquals(1, getIntExtra("detailId", 0))
            assertEquals(CommentType.COMMENT_TYPE_CHALLENGE.value, getIntExtra("commentType", 0))
        }
        // 看过之后，回到消息中心，点赞的未读数没有了
        val again = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        // The safe calls let the block yield false or null while the rebuilt list has no second
        // row yet. Only a badge that exists and is hidden passes.
        await("点赞未读数清零") {
            again.findViewById<RecyclerView>(R.id.msgRv).getChildAt(1)?.findViewById<TextView>(R.id.msgNum)?.isShown == false
        }
    }

    @Test
    fun systemNoticeLinkOpensWebPage() {
        // msgCode 0 is the system notice list. The wait makes sure the notice text has been bound
        // before its first row is read.
        val tv = detail(0).apply { awaitText("年末课程优惠 [查看详情]") }.window.decorView.let {
            it.findViewById<RecyclerView>(R.id.msgRv).getChildAt(0).findViewById<TextView>(R.id.msgTv)
        }
        (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java).single().onClick(tv)
        // single() fails unless the notice text carries exactly one ClickableSpan. Calling its
        // onClick directly is what starts the web page.
        val web = opened("com.td.service_base.ui.activity.WebActivity")
        assertEquals(true, web.getStringExtra("loadUrl")!!.endsWith("messageid=2"))
    }

    @Test
    fun commentOnMyDynamicAndReplyToMyCourseComment() {
        // Row 901 is user 1 commenting on item 3 with type 3. Row 902 is user 2's own comment on
        // item 2 with type 1. Row 903 is user 3 replying to 902, so its toUserId is 2.
        server.tables.getOrPut("replies") { mutableListOf() } += listOf(
            mutableMapOf("id" to 901, "type" to 3, "objId" to 3, "userId" to 1, "content" to "摆摊真不错", "replyId" to null,
                "toUserId" to null, "createTime" to "2026-12-09 10:00:00"),
            mutableMapOf("id" to 902, "type" to 1, "objId" to 2, "userId" to 2, "content" to "课讲得清楚", "replyId" to null,
                "toUserId" to null, "createTime" to "2026-12-09 10:30:00"),
            mutableMapOf("id" to 903, "type" to 1, "objId" to 2, "userId" to 3, "content" to "同意楼上", "replyId" to 902,
                "toUserId" to 2, "createTime" to "2026-12-09 11:00:00"))
        // msgCode 2 lists comments on my items. Tapping 901 must open the zone detail for objId 3.
        detail(2).tapItem("摆摊真不错")
        opened("com.td.service_zone.ui.activity.ZoneDetailActivity").run {
            assertEquals(3, getIntExtra("detailId", 0))
            assertEquals(CommentType.COMMENT_TYPE_ZONE.value, getIntExtra("commentType", 0))
        }
        // msgCode 4 lists replies to me. Reply 903 hangs under the type 1 comment on item 2, so it
        // opens CourseActivity with courseId 2.
        detail(4).tapItem("同意楼上")
        assertEquals(2, opened("com.td.service_home.ui.activity.CourseActivity").getIntExtra("courseId", 0))
    }

    @Test
    fun newFollowerShows() {
        // A follows row means userId 1 now follows focusId 2, the logged-in user.
        server.tables.getOrPut("follows") { mutableListOf() } += mutableMapOf<String, Any?>("userId" to 1, "focusId" to 2)
        // msgCode 3 is the follower list. The test waits for the follower's name before reading
        // every shown text.
        val texts = detail(3).apply { awaitText("摸宝老王") }.shownTexts()
        assertEquals(true, texts.contains("关注了你"))
    }
}
