/*
 * Drives the checkout page end to end against the test server. Each test logs in and opens
 * BuyCourseActivity through the same route the course page uses, with extras for the purchase
 * kind. checkout waits for the purse balance, and pay taps pay and confirms. Assertions read back
 * the server's user money, orders, payOrders, crowdParticipants and userCoupons tables. Balances
 * are set directly on the server user before a checkout page opens, because the page shows the
 * balance it loaded.
 */
package com.td.service_home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.data.net.entities.CouponInfo
import com.td.module_core.utils.toCourseDetail
import com.td.service_login.JobsTest
import com.td.server.collected
import com.td.server.follows
import com.td.server.liked
import com.td.server.shareCount
import com.td.service_home.R.id.*
import com.td.service_home.ui.activity.BuyCourseActivity
import com.td.service_home.ui.activity.CourseActivity
import com.td.service_home.ui.activity.SelCouponActivity
import com.td.service_mine.ui.activity.AccountActivity
import com.td.service_login.await
import com.td.service_login.awaitAlipayAnswer
import com.td.service_login.confirmTip
import com.td.service_login.follow
import com.td.service_login.itemAt
import com.td.service_login.loginAs
import com.td.service_login.nextStarted
import com.td.service_login.tap
import com.td.service_login.text
import com.td.service_login.toast
import com.td.service_login.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 结算页：课程、钱包余额、优惠券，钱包、微信、支付宝付款与众筹报名，从课程页打开它的路由开始 */
@RunWith(RobolectricTestRunner::class)
class BuyCourseJobsTest : JobsTest() {
    /** 按课程页 toBuyCourseForResult 的方式带参数打开结算页，等余额到了 */
    private fun checkout(extras: Postcard.() -> Postcard): BuyCourseActivity {
        // The caller's lambda adds extras to the Postcard before navigation; follow then takes the
        // activity this started.
        ARouter.getInstance().build("/course/BuyCourseActivity").extras().navigation()
        // A non-empty purse text means the balance request has come back.
        return follow(BuyCourseActivity::class.java).also { a -> await<Boolean>("余额") { a.text(purseTv).text.isNotEmpty() } }
    }

    /** 点“支付”并在“确认支付?”里确定 */
    private fun BuyCourseActivity.pay() {
        tap(buyTv)
        confirmTip()
    }

    /**
     * Lists only the given user's rows in the orders table.
     */
    private fun orders(userId: Int) = server.tables["orders"]!!.filter { it["userId"] == userId }

    @Test
    fun purseTooLittleOffersRechargeAndEnoughBuysTheCourse() {
        loginAs("13800000003", "zxc789")
        // User 3's purse of 10 is below the price of 199, so the not-enough notice shows and
        // recharge opens AccountActivity.
        val short = checkout { withInt("courseId", 2).withInt("peopleNum", 1) }
        assertEquals("小店经营实战", short.text(titleTv).text)
        assertEquals("199米粒/一人购买", short.text(topPriceTv).text)
        assertEquals("我的钱包：10米粒", short.text(purseTv).text)
        assertEquals(View.VISIBLE, short.view(notEnoughTv).visibility)
        short.tap(rechargeTv)
        assertEquals(AccountActivity::class.java.name, await("充值") { nextStarted() }.component?.className)

        // A new checkout is opened after the change, because the first page still shows the
        // balance of 10 it loaded.
        server.userById(3)!!["money"] = 300.0 // 测试自己往余额里加钱
        val act = checkout { withInt("courseId", 2).withInt("peopleNum", 1) }
        assertEquals("我的钱包：300米粒", act.text(purseTv).text)
        assertEquals(View.GONE, act.view(notEnoughTv).visibility)
        act.pay()
        await("支付") { act.isFinishing }
        assertTrue(ShadowToast.showedToast("支付成功"))
        // 300 − 199 leaves 101, and one order of 199 for course 2 is recorded.
        assertEquals(101.0, server.userById(3)!!["money"])
        assertEquals(listOf(2 to 199.0), orders(3).map { it["coursesId"] to it["money"] })

        toCourseDetail(2)
        val course = follow(CourseActivity::class.java)
        await("已购买") { course.text(buyTipTv).text == "已购买" }
        assertEquals("播放", course.text(buyTv).text)
    }

    @Test
    fun wechatAndAlipayOnlyMakeOrders() {
        loginAs("13800000001", "abc123")
        val money = server.userById(1)!!["money"]
        val act = checkout { withInt("courseId", 3).withInt("peopleNum", 1) }
        // WeChat is not installed here, so paying ends in a toast. The later check shows a wechat
        // payOrder was still created.
        act.tap(wxPayRl)
        act.pay()
        await("微信") { ShadowToast.showedToast("您没有安装微信") }

        // The 365 column purchase passes isBuy365 and price365 in place of courseId and peopleNum.
        val vip = checkout { withBoolean("isBuy365", true).withDouble("price365", 365.0) }
        vip.tap(aliPayRl)
        vip.pay()
        await("支付宝下单") { server.tables["payOrders"]?.any { it["type"] == "365" && it["payWay"] == "alipay" } }
        awaitAlipayAnswer()
        assertEquals(listOf("wechat", "alipay"), server.tables["payOrders"]!!.map { it["payWay"] })
        // Neither payment is completed: both payOrders stay unpaid, money is unchanged, and no
        // order exists for course 3 or type 365.
        assertTrue(server.tables["payOrders"]!!.all { it["state"] == "unpaid" })
        assertEquals(money, server.userById(1)!!["money"])
        assertTrue(orders(1).none { it["coursesId"] == 3 || it["type"] == "365" })
    }

    @Test
    fun joinCrowdfundingFromThePurse() {
        loginAs("13800000001", "abc123")
        val money = (server.userById(1)!!["money"] as Number).toDouble()
        // Crowdfunding passes crowdId, and the page shows the 9.9 sign-up fee as both the headline
        // and the amount due.
        val act = checkout { withInt("courseId", 4).withInt("crowdId", 1) }
        assertEquals("众筹价: 9.9米粒", act.text(topPriceTv).text)
        assertEquals("待支付: 9.9米粒", act.text(priceTv).text)
        act.pay()
        await("报名") { server.tables["crowdParticipants"]!!.any { it["fundId"] == 1 && it["userId"] == 1 } }
        // A small tolerance is used because subtracting 9.9 is not exact in floating point.
        assertEquals(money - 9.9, server.userById(1)!!["money"] as Double, 0.001)
        assertEquals(9.9, orders(1).single { it["fundId"] == 1 }["money"])
    }

    @Test
    fun pickedCouponLowersThePricePaid() {
        loginAs("13800000001", "abc123")
        // 200 is enough for the discounted price, so paying from the purse succeeds.
        server.userById(1)!!["money"] = 200.0 // 测试自己往余额里加钱，钱包够付
        val act = checkout { withInt("courseId", 1).withInt("peopleNum", 1) }
        // The coupon hint waits until the user's coupons are counted.
        await("优惠券张数") { act.text(couponTipTv).text == "2个可用" }
        act.tap(selCouponRl)
        val pick = await("选券页") { nextStarted() }
        val sel = Robolectric.buildActivity(SelCouponActivity::class.java, pick).setup().get()
        val list = sel.findViewById<RecyclerView>(couponRv)
        // Waits for the coupon list to load, then finds the position of the 20 coupon; takeIf
        // keeps await polling while it is missing.
        val i = await("我的优惠券") { (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as CouponInfo).couponMoney == 20.0 }.takeIf { it >= 0 } }
        list.itemAt(i).performClick()
        // The picker activity was built separately, so its result is handed to the checkout page
        // here by hand.
        shadowOf(act).receiveResult(pick, shadowOf(sel).resultCode, shadowOf(sel).resultIntent)
        assertEquals("优惠20米粒", act.text(couponTipTv).text)
        // After the 20 discount, 79 is due; the full price was therefore 99.
        assertEquals("待支付: 79米粒", act.text(priceTv).text)
        act.pay()
        await("支付") { act.isFinishing }
        // 200 − 79 = 121, and coupon id 2 now has status 2.
        assertEquals(121.0, server.userById(1)!!["money"])
        assertEquals(2, server.tables["userCoupons"]!!.single { it["id"] == 2 }["status"])
    }
}
