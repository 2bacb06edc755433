/*
 * Robolectric tests of the wallet, recharge, consumption records, withdrawal and income screens,
 * mostly as seed user 1. wallet() opens AccountActivity and waits for its three recharge tiers
 * before any test taps them. Each test then checks the shown text along with the test server's
 * rechargeOrders, withdrawals, incomes and user money fields. One test calls a server handler
 * directly to create the purchase that the consumption page must list.
 */
package com.td.service_mine

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.td.server.MobaoServer
import com.td.service_login.JobsTest
import com.td.server.nowStamp
import com.td.server.table
import com.td.service_login.*
import com.td.service_mine.R.id.*
import com.td.service_mine.ui.activity.AccountActivity
import com.td.service_mine.ui.activity.CashActivity
import com.td.service_mine.ui.activity.CashHistoryActivity
import com.td.service_mine.ui.activity.ConsumeActivity
import com.td.service_mine.ui.activity.ProfitActivity
import com.td.service_mine.ui.view.CashSucDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 钱包、消费记录、提现、收益：从 App 打开它们的地方开始，经 view model、仓库到后端替身再回来 */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest : JobsTest() {
    /**
     * Every test starts as user 1; two tests log in as another user inside the test.
     */
    @Before
    fun login() = loginAs("13800000001", "abc123")

    /** 钱包按路由 /mine/AccountActivity 打开，等余额与充值档位 */
    private fun wallet() = Robolectric.buildActivity(AccountActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java)).setup().get().apply {
        // The wait ends only when the price list has exactly three tiers, so tapItem on a tier
        // index finds a bound row.
        await<Int>("充值档位") { findViewById<RecyclerView>(priceRv).adapter!!.itemCount.takeIf { it == 3 } }
    }

    /**
     * money may be stored as an Int or a Double, so it is read as a Number and widened.
     */
    private fun money(userId: Int) = (server.userById(userId)!!["money"] as Number).toDouble()

    /**
     * The orders are filtered to user 1 so rows from other users do not change the counts.
     */
    private fun rechargeOrders() = server.table("rechargeOrders").filter { it["userId"] == 1 }

    @Test
    fun walletShowsBalanceAndAmounts() = wallet().run {
        await("余额") { text(moneyTv).text.toString().takeIf { it == "100" } }
        assertTrue(screen().containsAll(listOf("6米粒", "30米粒", "98米粒")))
    }

    @Test
    fun rechargeByWechatNeedsWechat() = wallet().run {
        val before = rechargeOrders().size
        // Recharging with the default choices, WeChat and the first 6.0 tier, still creates an
        // order with status 0. It then fails with a toast because WeChat is not installed, and the
        // balance stays 100.
        tap(rechargeTv)
        await("微信充值") { ShadowToast.showedToast("您没有安装微信") }
        val order = rechargeOrders().last()
        assertEquals(before + 1, rechargeOrders().size)
        assertEquals(listOf("wechat", 6.0, 0), listOf(order["payWay"], order["price"], order["status"]))
        assertEquals(100.0, money(1), 0.0)
    }

    @Test
    fun rechargeByAlipayMakesAnOrder() = wallet().run {
        // This picks Alipay and then the second tier, which gives price 30.0.
        tap(aliPayRl)
        findViewById<RecyclerView>(priceRv).tapItem(1)
        tap(rechargeTv)
        val order = await("支付宝订单") { rechargeOrders().find { it["payWay"] == "alipay" } }
        assertEquals(listOf(30.0, 0), listOf(order["price"], order["status"]))
        // The balance is still 100 after the Alipay answer, since the order stays at status 0.
        awaitAlipayAnswer()
        assertEquals(100.0, money(1), 0.0)
    }

    @Test
    fun consumptionShowsAPursePurchase() {
        // 之前用余额买过一门课（课程区的 pay/api/surplusPay）：测试先给小李的钱包存 50
        loginAs("13800000002", "qwe456")
        // The money is set to 50 before the purchase so the surplus payment handler has funds to
        // deduct. The consumption page must then show the 29.9 spent.
        server.userById(2)!!["money"] = 50.0
        // Calling the handler directly with userId 2, course 3 and type 1 records the purse
        // purchase without going through the course screens.
        server.handlers.getValue("pay/api/surplusPay")(MobaoServer.Req("pay/api/surplusPay", mapOf("userId" to "2", "coursesId" to "3", "type" to "1"), null))
        // The wallet's right title button opens the consumption records.
        wallet().tap(barRightTv)
        follow(ConsumeActivity::class.java).run {
            await("消费记录") { screen().takeIf { it.contains("商战电影精讲") } }
            assertTrue(screen().contains("-29.9米粒"))
        }
    }

    @Test
    fun withdrawRefusesAnEmptyAmountOrAccount() = wallet().run {
        tap(cashTv)
        follow(CashActivity::class.java).run {
            // Validation runs in order. An empty amount fails first, then an amount of "." counts
            // as zero, then a valid amount with no Alipay account fails.
            tap(cashBtn)
            assertEquals("请填写提现金额", toast())
            type(cashMoney, ".")
            pauseForTrigger()
            tap(cashBtn)
            assertEquals("提现金额不能为0", toast())
            type(cashMoney, "20")
            pauseForTrigger()
            tap(cashBtn)
            assertEquals("请填写支付宝账号", toast())
        }
        // No pending withdrawal may exist for user 1 after the refused attempts.
        assertTrue(server.table("withdrawals").none { it["userId"] == 1 && it["status"] == 0 })
    }

    @Test
    fun withdrawLowersBalanceAndShowsInHistory() {
        loginAs("13800000003", "zxc789")
        // After logging in as user 3, withdrawing 10 is expected to leave a balance of exactly 0.
        Robolectric.buildActivity(CashActivity::class.java).setup().get().run {
            // The wait for the rule text ensures the rules have loaded before the form is filled
            // in.
            await("提现规则") { text(cashRuleTv).text.toString().takeIf { it.startsWith("单笔最低提现10米粒\n") } }
            type(cashMoney, "10")
            type(aliAccount, "zhang@alipay.example")
            type(name, "张三")
            tap(cashBtn)
            // Success shows CashSucDialog, so the test waits for that dialog type before checking
            // the balance.
            await("提现成功") { ShadowDialog.getLatestDialog() as? CashSucDialog }
            assertEquals(0.0, money(3), 0.0)
            tap(barRightTv)
        }
        follow(CashHistoryActivity::class.java).run {
            await("提现记录") { screen().takeIf { it.contains("提现到支付宝：zhang@alipay.example") } }
            assertTrue(screen().containsAll(listOf("-10米粒", "审核中")))
        }
    }

    @Test
    fun incomeShowsTotalsAndThisMonth() {
        // The added income of 10 for receiptor 1 uses the current time, so it counts toward
        // today's profit and this month's list. It is part of the expected total of 24.5.
        server.table("incomes") += mutableMapOf("id" to 900, "receiptorId" to 1, "userId" to 2, "userName" to "摸宝小李",
            "coursesId" to 3, "coursesName" to "商战电影精讲", "type" to 3, "payPrice" to 10.0, "receiptorPrice" to 10.0,
            "status" to 0, "createTime" to nowStamp())
        Robolectric.buildActivity(ProfitActivity::class.java).setup().get().run {
            await("收益") { text(myProfit).text.toString().takeIf { it == "24.5" } }
            assertEquals("15", text(myMoney).text.toString())
            assertEquals("今日收益：10米粒", text(todayProfit).text.toString())
            await("本月收益") { screen().takeIf { it.contains("《商战电影精讲》收到打赏") } }
            assertTrue(screen().contains("+10米粒"))
        }
    }
}
