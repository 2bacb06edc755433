/*
 * Exercises the course page and the pages it leads to: group buy, challenge posting, and the
 * crowdfunding and challenge rankings. Each flow starts from the app's own routing helpers and is
 * checked both on screen and in the test server's tables. course() opens a page and waits for its
 * title, and started() asserts which activity the next intent targets. Tests log in as users 1, 2
 * or 3 to get the purchase, sign-up and balance state each flow needs.
 */
package com.td.service_home

import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.utils.toAssembleDetail
import com.td.module_core.utils.toCourseDetail
import com.td.module_core.view.XMarqueeView
import com.td.service_login.JobsTest
import com.td.server.follows
import com.td.server.liked
import com.td.service_home.R.id.*
import com.td.service_home.entity.IntegralUpdate
import com.td.service_home.ui.activity.AssembleDetailActivity
import com.td.service_home.ui.activity.BuyCourseActivity
import com.td.service_home.ui.activity.CourseActivity
import com.td.service_home.ui.activity.SendChallengeActivity
import com.td.service_login.await
import com.td.service_login.awaitText
import com.td.service_login.itemAt
import com.td.service_login.laidOut
import com.td.service_login.latestDialogView
import com.td.service_login.sendInput
import com.td.service_login.follow
import com.td.service_login.finishFirstAudioOf
import com.td.service_login.loginAs
import com.td.service_login.mediaFile
import com.td.service_login.picked
import com.td.service_login.nextStarted
import com.td.service_login.pauseForTrigger
import com.td.service_login.tap
import com.td.service_login.text
import com.td.service_login.toast
import com.td.service_login.type
import org.greenrobot.eventbus.EventBus
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 课程页、拼团页、挑战与众筹排行：从 App 打开它们的地方开始，经 view model、仓库到后端替身再回来 */
@RunWith(RobolectricTestRunner::class)
class CourseJobsTest : JobsTest() {
    /** App 打开课程页的方式（toCourseDetail 走 /course/CourseActivity），等详情到了 */
    private fun course(id: Int): CourseActivity {
        toCourseDetail(id)
        // A non-empty title shows that the course detail has arrived.
        return follow(CourseActivity::class.java).also { a -> await<Boolean>("课程 $id") { a.text(courseTitle).text.isNotEmpty() } }
    }

    /** 装上微信（要在页面建好之后：App 建 IWXAPI 时会查微信的签名） */
    private fun wechatInstalled() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    /**
     * Reads the list's backing data; this assumes the adapter is a BaseQuickAdapter.
     */
    private val RecyclerView.data get() = (adapter as BaseQuickAdapter<*, *>).data

    /**
     * Polls until some activity is started, then checks the class name of the intent.
     */
    private fun started(cls: Class<*>) = await("启动 ${cls.simpleName}") { nextStarted() }.also {
        assertEquals(cls.name, it.component?.className)
    }

    @Test
    fun coursePageShowsDetailVideosDescriptionAndAudition() {
        loginAs("13800000002", "qwe456")
        val act = course(1)
        assertEquals("零基础理财课", act.text(courseTitle).text)
        // Course 1 has two source items, and its description page URL ends with coursesId=1.
        assertEquals(2, await("视频") { act.courseViewModel.courseSrcInfoList.value }.size)
        val web = act.findViewById<WebView>(descWeb)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("coursesId=1"))
        // User 2 has not bought course 1, so the page offers the free audition and purchase.
        assertEquals("免费试听", act.text(buyTipTv).text)
        assertEquals("购买", act.text(buyTv).text)
        act.tap(buyTipTv)
        assertEquals("可试听3分钟", toast())
        // The player's next button is refused with the same prompt to buy first.
        act.findViewById<View>(playerControlView).findViewById<View>(nextIv).performClick()
        assertEquals("请先购买", toast())
    }

    /** 课程页上一条音频放完，播放器接着放下一条：没买的课要先购买 */
    @Test
    fun finishedAudioMovesOnToTheNextItem() {
        loginAs("13800000002", "qwe456")
        // Passes how to open the page and where to read its list of source items.
        finishFirstAudioOf({ course(1) }) { it.courseViewModel.courseSrcInfoList.value }
        assertEquals("请先购买", toast())
    }

    @Test
    fun likeCollectShareCommentAndRewardACourse() {
        loginAs("13800000001", "abc123")
        val act = course(6)
        // Installed after the page is built, as required by the check noted above.
        wechatInstalled()
        act.tap(thumbsIv)
        await("点赞") { act.text(thumbsNumTv).text == "1" }
        act.tap(collectionIv)
        await("收藏") { act.text(collectionNumTv).text == "1" }
        act.tap(shareIv)
        await("分享") { act.text(share2NumTv).text == "1" }
        // The thumb and collect rows must match these exact maps; one share row for course 6 is
        // expected.
        assertTrue(server.tables["thumbs"]!!.any { it == mapOf("userId" to 1, "type" to 1, "upId" to 6) })
        assertTrue(server.tables["collects"]!!.any { it == mapOf("userId" to 1, "type" to 1, "collectId" to 6) })
        assertEquals(1, server.tables["shares"]!!.count { it["userId"] == 1 && it["shareObjectId"] == 6 })
        // 评论：写好发送，评论页签里的列表重新取回它
        act.tap(inputTip)
        sendInput("讲得很清楚")
        await("评论") { server.tables["replies"]!!.any { it["content"] == "讲得很清楚" && it["userId"] == 1 && it["objId"] == 6 } }
        // Waits until the posted comment shows up in the page's comment tab.
        act.awaitText("讲得很清楚")
        // 挑战课底部的“赞赏”：选第一档 1 米粒打赏，从钱包扣
        assertEquals("赞赏", act.text(buyTv).text)
        act.tap(buyTv)
        // Confirming the reward dialog with its first tier takes 1 from the purse, which leaves
        // 99.
        latestDialogView(confirmTv).performClick()
        await("打赏") { server.tables["rewards"]?.isNotEmpty() }
        assertEquals(99.0, server.userById(1)!!["money"])
    }

    @Test
    fun buyGroupCrowdfundingAndChallengeButtonsLeadWhereTheCodeSends() {
        loginAs("13800000002", "qwe456")
        course(1).tap(buyTv)
        // Buying an ordinary course passes courseId 1 and peopleNum 1.
        started(BuyCourseActivity::class.java).run { assertEquals(1, getIntExtra("courseId", 0)); assertEquals(1, getIntExtra("peopleNum", 0)) }

        // 拼团课：发起拼团 → 选两人团；下面推荐正在拼的团
        val group = course(2)
        assertEquals("发起拼团", group.text(buyTv).text)
        // Waits until two running groups are shown in the marquee.
        await("推荐拼团") { group.findViewById<XMarqueeView>(flipperView)?.childCount == 2 }
        group.tap(buyTv)
        latestDialogView(confirmTv).performClick()
        // Confirming the group dialog starts checkout with peopleNum 2 for course 2.
        started(BuyCourseActivity::class.java).run { assertEquals(2, getIntExtra("courseId", 0)); assertEquals(2, getIntExtra("peopleNum", 0)) }

        // 众筹课（换一个没报名的用户）：众筹消息弹窗，报名去付报名费
        loginAs("13800000001", "abc123")
        val crowd = course(4)
        val msg = await("众筹消息") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(msgTv)?.text?.toString() }
        assertEquals("众筹进行中，已有2人报名，报名费9.9米粒", msg)
        assertEquals("9.9米粒报名", crowd.text(signUpTv).text)
        crowd.tap(signUpTv)
        // Signing up sends crowdId 1 to checkout.
        started(BuyCourseActivity::class.java).run { assertEquals(1, getIntExtra("crowdId", 0)) }

        // 影视课：发起挑战
        course(6).tap(buyTipTv)
        // On the challenge course, buyTipTv opens challenge posting for course 6.
        started(SendChallengeActivity::class.java).run { assertEquals(6, getIntExtra("courseId", 0)) }

        // 365 课：买专栏
        val vip = course(7)
        await("365 价格") { vip.text(buy365Tv).text == "365购买专栏所有课程" }
        vip.tap(buy365Tv)
        // The 365 price is compared exactly, with a delta of 0.
        started(BuyCourseActivity::class.java).run { assertTrue(getBooleanExtra("isBuy365", false)); assertEquals(365.0, getDoubleExtra("price365", 0.0), 0.0) }
    }

    @Test
    fun groupBuyShowsMembersCountdownAndOpensOtherGroups() {
        loginAs("13800000002", "qwe456")
        // Opens the group-buy page for group 1, the same way the app does.
        1.toAssembleDetail()
        val act = follow(AssembleDetailActivity::class.java)
        await("拼团") { act.text(titleTv).text == "小店经营实战" }
        assertEquals("拼团价：159米粒", act.text(topPriceTv).text)
        assertEquals("拼团倒计时", act.text(buyTipTv).text)
        await("倒计时") { act.text(buyMsgTv).text.isNotEmpty() }
        // Two member slots: the initiator and one empty place.
        assertEquals(2, act.findViewById<RecyclerView>(memberRv).adapter!!.itemCount) // 发起人与一个空位
        // 推荐的团（我没参加的：1 号与 2 号），点“去拼单”打开它
        val flipper = await("推荐拼团") { act.findViewById<XMarqueeView>(flipperView)?.takeIf { it.childCount == 2 } }
        // The second child is group 2; its button opens another AssembleDetailActivity.
        flipper.getChildAt(1).findViewById<View>(gotoBtn).performClick()
        started(AssembleDetailActivity::class.java).run { assertEquals(2, getIntExtra("groupId", 0)) }
        act.tap(buyTv)
        started(BuyCourseActivity::class.java).run {
            // Buying from the group page carries groupId 1, so checkout joins this group.
            assertEquals(2, getIntExtra("courseId", 0)); assertEquals(2, getIntExtra("peopleNum", 0)); assertEquals(1, getIntExtra("groupId", 0))
        }
    }

    @Test
    fun crowdfundingPointsRankingRefreshesOnIntegralUpdate() {
        loginAs("13800000002", "qwe456")
        val act = course(4)
        wechatInstalled()
        val list = act.findViewById<RecyclerView>(integralRv)
        // The ranking has two rows, and user 2 is ranked 2 with 20 points.
        await("排行") { list.data.size == 2 }
        assertEquals("摸宝阿张", list.itemAt(0).findViewById<TextView>(userName).text)
        assertEquals("2", act.text(myRanking).text)
        assertEquals("20", act.text(mineIntegral).text)
        // 分享一次课程加 10 分，众筹排行收到 IntegralUpdate 后重新取
        act.tap(shareIv)
        await("分享") { server.tables["shares"]?.any { it["userId"] == 2 && it["shareObjectId"] == 4 } }
        // The test posts IntegralUpdate itself once the share is recorded. The ranking then
        // refetches and shows 20 + 10 = 30.
        EventBus.getDefault().post(IntegralUpdate(true))
        await("新积分") { act.text(mineIntegral).text == "30" }
    }

    @Test
    fun challengeRankingFollowLikeShareAndOpen() {
        loginAs("13800000001", "abc123")
        val act = course(6)
        wechatInstalled()
        val list = act.findViewById<RecyclerView>(challengeRv)
        // 2 号挑战（阿张的）在表头之后的哪一行
        val at = 1 + await("挑战排行") { list.data.indexOfFirst { (it as LocalZone).id == 2 }.takeIf { it >= 0 } }
        assertEquals("每天十分钟，我做到了", list.itemAt(at).findViewById<TextView>(content).text)
        list.itemAt(at).findViewById<View>(thumbsTv).performClick()
        await("点赞") { list.itemAt(at).findViewById<TextView>(thumbsTv).text == "1" }
        list.itemAt(at).findViewById<View>(follow).performClick()
        // Each tap waits for its effect before the next one, on the row or on the server.
        await("关注") { server.follows(1, 3) }
        list.itemAt(at).findViewById<View>(shareTv).performClick()
        await("分享") { list.itemAt(at).findViewById<TextView>(shareTv).text == "1" }
        assertTrue(server.liked(1, 5, 2))
        list.itemAt(at).findViewById<View>(body).performClick()
        // Looked up by name rather than imported; the intent must carry detailId 2.
        started(Class.forName("com.td.service_zone.ui.activity.ZoneDetailActivity")).run { assertEquals(2, getIntExtra("detailId", 0)) }
    }

    @Test
    fun postAChallengeWithAnImageAndSeeItInTheRanking() {
        loginAs("13800000003", "zxc789")
        val act = course(6)
        act.tap(buyTipTv)
        val send = follow(SendChallengeActivity::class.java)
        send.tap(sendTv)
        // Sending with empty content is refused with a toast.
        assertEquals("请填写评论内容", toast())
        pauseForTrigger()
        send.type(inputEt, "三十天打卡完成")
        // 加图：相册页选好一张图回来
        send.findViewById<RecyclerView>(uploadRv).laidOut()
        send.findViewById<View>(addIv).performClick()
        val image = mediaFile("challenge.jpg", "image/jpeg", byteArrayOf(-1, -40, -1, 7, 8, 9))
        // Simulates returning from the album page with this image chosen.
        send.picked(image)
        send.tap(sendTv)
        val posted = await("发布") { server.tables["challenges"]!!.find { it["content"] == "三十天打卡完成" && it["userId"] == 3 } }
        // The uploaded object stored under the challenge's images value must hold exactly the
        // file's bytes.
        assertArrayEquals(File(image.path).readBytes(), server.ossObjects[posted["images"]])
        val list = act.findViewById<RecyclerView>(challengeRv)
        // The ranking grows to three entries, with the new challenge in the first row after the
        // header.
        await("排行里的新挑战") { list.data.size == 3 && list.itemAt(1).findViewById<TextView>(content).text == "三十天打卡完成" }
    }
}
