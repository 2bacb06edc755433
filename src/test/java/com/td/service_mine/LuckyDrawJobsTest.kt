/*
 * Tests the lucky-draw flow from its own pages. A draw lowers the remaining chances shown on
 * screen and in the user's server row, adds a draw row, and after the wheel animation shows a
 * dialog that leads to the address form for that draw. A user with no chances gets a toast and no
 * draw request. The prize list, address form and claim are checked through the shipping and draws
 * tables, and the save button stays disabled while a field is empty. Expected counts and ids are
 * read from the server tables, not fixed in the tests.
 */
package com.td.service_mine

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.td.service_login.JobsTest
import com.td.server.table
import com.td.service_login.*
import com.td.service_mine.R.id.*
import com.td.service_mine.ui.activity.AddAddressActivity
import com.td.service_mine.ui.activity.LuckyDrawActivity
import com.td.service_mine.ui.activity.LuckyDrawRuleActivity
import com.td.service_mine.ui.activity.MyPrizeActivity
import com.td.service_mine.ui.fragment.PrizeDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 抽奖、我的奖品、领奖填地址：从各自的页面开始，经 App 的 LuckyDrawViewModel 到后端替身再回来 */
@RunWith(RobolectricTestRunner::class)
class LuckyDrawJobsTest : JobsTest() {
    /**
     * Every test that starts on the draw page builds a fresh, fully set-up activity through this
     * helper.
     */
    private fun luckyDraw() = Robolectric.buildActivity(LuckyDrawActivity::class.java).setup().get()

    /**
     * This helper returns only the given user's rows from the draws table.
     */
    private fun draws(userId: Int) = server.table("draws").filter { it["userId"] == userId }

    @Test
    fun drawLowersChancesAndShowsThePrize() {
        loginAs("13800000001", "abc123")
        // The starting chance count comes from the seed row, and the on-screen text and the
        // decrement are checked against it.
        val left = server.userById(1)!!["lotteryNum"] as Int
        val before = draws(1).size
        luckyDraw().run {
            await("剩余次数") { text(num).text.toString() == "你剩余${left}次抽奖机会" }
            tap(point)
            // The shown count drops right after the tap, before the server's result is awaited.
            assertEquals("你剩余${left - 1}次抽奖机会", text(num).text.toString())
            // takeIf yields null until the table grows past its earlier size; then await returns
            // the newest draw row.
            val draw = await("抽奖") { draws(1).takeIf { it.size > before }?.last() }
            assertEquals(left - 1, server.userById(1)!!["lotteryNum"])
            // 转盘转到奖品所在的扇区才弹中奖框
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
            val dialog = supportFragmentManager.findFragmentByTag("DIALOG") as PrizeDialogFragment
            val box = dialog.requireView() as ViewGroup
            // The dialog's first child is the title naming the prize drawn on the server; the
            // second child is the claim button clicked below.
            assertEquals("恭喜您获得 ${draw["prizeName"]}", (box.getChildAt(0) as TextView).text.toString())
            box.getChildAt(1).performClick()
            val address = await("去填地址") { nextStarted() }
            assertEquals(AddAddressActivity::class.java.name, address.component?.className)
            // The draw row's id is passed to the address form as orderId.
            assertEquals(draw["id"], address.getIntExtra("orderId", 0))
        }
    }

    @Test
    fun noChancesLeft() {
        loginAs("13800000003", "zxc789")
        luckyDraw().run {
            await("剩余次数") { text(num).text.toString() == "你剩余0次抽奖机会" }
            tap(point)
            // User 3 has zero chances, so the tap gives this toast instead of drawing.
            assertEquals("今日抽奖次数已用完", toast())
        }
        // No lotteryDraw request for user 3 means the refusal happens in the app before any call.
        assertFalse(server.requests.any { it.path == "prize/order/lotteryDraw" && it["userId"] == "3" })
    }

    @Test
    fun rulesPage() {
        loginAs("13800000003", "zxc789")
        luckyDraw().tap(rule)
        // The rule button opens the rules page.
        follow(LuckyDrawRuleActivity::class.java)
    }

    @Test
    fun claimAPrizeWithAnAddress() {
        loginAs("13800000002", "qwe456")
        luckyDraw().tap(jiang)
        val prizes = follow(MyPrizeActivity::class.java).findViewById<RecyclerView>(id_recycler)
        // User 2 has two seeded prizes; the list is complete once the adapter counts 2.
        await("我的奖品") { prizes.adapter?.itemCount == 2 }
        // 新的在前：现金红包（已领取）、茶叶礼盒（待领取）
        prizes.itemAt(1).findViewById<ImageView>(type_img).performClick()
        follow(AddAddressActivity::class.java).run {
            type(receiver_name, "王小宝")
            type(receiver_phone, "13900000000")
            type(detailAddressEt, "科技园1栋")
            tap(cityTv)
            // Submitting the city picker dialog without changing it fills cityTv with the picker's
            // current selection.
            latestDialogView(submitTv).performClick()
            assertEquals("广东省深圳市南山区", text(cityTv).text.toString())
            tap(saveTv)
            // The success toast arrives after the server replies, so it is awaited; the form
            // finishes afterwards.
            assertEquals("领取成功", await("领取") { toast() })
            assertTrue(isFinishing)
        }
        // The last shipping row is the one this claim just created.
        val shipping = server.table("shipping").last()
        assertEquals("王小宝", shipping["receiverName"])
        assertEquals("深圳市", shipping["receiverCity"])
        val tea = server.table("draws").first { it["id"] == 1 }
        assertEquals(2, tea["status"])
        // Draw row 1 is now status 2 and points at the new shipping row through shippingId.
        assertEquals(shipping["shippingId"], tea["shippingId"])
        // 再看我的奖品：茶叶礼盒已领取，点它不再去填地址
        val again = Robolectric.buildActivity(MyPrizeActivity::class.java).setup().get().findViewById<RecyclerView>(id_recycler)
        await("我的奖品") { again.adapter?.itemCount == 2 }
        val item = again.itemAt(1)
        // createdFromResId exposes which drawable resource the status icon was loaded from;
        // liji_398 marks the tea prize as claimed.
        assertEquals(R.drawable.liji_398, shadowOf(item.findViewById<ImageView>(status_img).drawable).createdFromResId)
        item.findViewById<ImageView>(type_img).performClick()
        // A claimed prize no longer starts the address form when tapped.
        assertNull(nextStarted())
    }

    @Test
    fun addressNeedsEveryField() {
        loginAs("13800000002", "qwe456")
        // The orderId is given directly; the phone field is left empty on purpose.
        Robolectric.buildActivity(AddAddressActivity::class.java, android.content.Intent().putExtra("orderId", 1)).setup().get().run {
            type(receiver_name, "王小宝")
            type(detailAddressEt, "科技园1栋")
            tap(cityTv)
            latestDialogView(submitTv).performClick()
            // Every other field is filled, yet save stays disabled because the phone is missing.
            assertFalse(view(saveTv).isEnabled)
        }
    }
}
