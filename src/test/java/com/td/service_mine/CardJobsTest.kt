package com.td.service_mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.td.service_login.JobsTest
import com.td.server.table
import com.td.service_login.*
import com.td.service_mine.R.id.*
import com.td.service_mine.ui.activity.InviteActivity
import com.td.service_mine.ui.activity.InviteListActivity
import com.td.service_mine.ui.activity.OtherCardActivity
import com.td.service_mine.ui.activity.VisitingCardActivity
import com.td.service_mine.ui.activity.VisitingCardEditActivity
import com.td.service_mine.ui.fragment.InviteListFragment
import com.td.service_mine.ui.fragment.InvitePayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 名片、名片样式、别人的名片、邀请与邀请记录：从各自的页面开始，经 App 的 MineViewModel 到后端替身再回来 */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest : JobsTest() {
    private fun card(id: Int) = server.table("cards").first { it["id"] == id }

    /** 老王从“我的”页打开自己的名片，等名片从替身读回来 */
    private fun myCard(): VisitingCardActivity {
        mineTab()
        val screen = Robolectric.buildActivity(VisitingCardActivity::class.java).setup().get()
        await("名片") { screen.text(nameEt).text.isNotEmpty() }
        return screen
    }

    @Test
    fun editCardWithImageAndCity() {
        loginAs("13800000001", "abc123")
        // 选图页裁剪压缩后交回的图
        val head = mediaFile("card.jpg", "image/jpeg", byteArrayOf(-1, -40, -1, 9, 8, 7)).apply { compressPath = path; isCompressed = true }
        myCard().run {
            assertEquals(card(1)["nickName"], text(nameEt).text.toString())
            tap(headImage)
            picked(head)
            type(companyEt, "摸宝新公司")
            // The company typed into the form shows up in the card preview straight away, without
            // saving.
            assertEquals("摸宝新公司", text(cardCompanyTv).text.toString())
            tap(cityTv)
            // Confirms the city picker with its default choice, which is expected to be the
            // district checked next.
            latestDialogView(submitTv).performClick()
            assertEquals("广东省深圳市南山区", text(cityTv).text.toString())
            tap(saveTv)
            assertEquals("保存成功", await("保存") { toast() })
        }
        assertEquals("摸宝新公司", card(1)["company"])
        assertEquals("广东省深圳市南山区", card(1)["city"])
        // 名片头像先传到文件服务，名片存它的 key
        org.junit.Assert.assertArrayEquals(java.io.File(head.path).readBytes(), server.ossObjects[card(1)["avatar"]])
    }

    @Test
    fun cardNeedsAName() {
        loginAs("13800000001", "abc123")
        myCard().run {
            // Clears the name so saving is expected to stop on the app's own check.
            type(nameEt, "")
            tap(saveTv)
            assertEquals("请输入您的姓名", toast())
        }
        assertFalse(server.requests.any { it.path == "visitingCard/edit" && it["nickName"].isEmpty() })
    }

    @Test
    fun shareCard() {
        loginAs("13800000001", "abc123")
        myCard().tap(shareCardTv)
        // 分享替身直接开始分享到第一个平台（朋友圈）；这里没装微信
        assertEquals("您没有安装微信", toast())
    }

    /** 存进相册：吐司说成功，图片登记进系统相册 */
    private fun savedToGallery() {
        await("保存") { org.robolectric.shadows.ShadowToast.showedToast("已保存到相册") }
        // The last insert into the content resolver must target external images, which shows the
        // picture was registered in the gallery.
        val saved = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().contentResolver).insertStatements.last()
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
    }

    @Test
    fun saveCardImage() {
        loginAs("13800000001", "abc123")
        myCard().tap(createImgTv)
        val buttons = ArrayList<View>()
        // The dialog is laid out first so the search sees its buttons; single() then requires
        // exactly one save button.
        latestDialogView(android.R.id.content).laidOut().findViewsWithText(buttons, "保存到相册", View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        savedToGallery()
    }

    @Test
    fun styleTheCard() {
        loginAs("13800000001", "abc123")
        val cardScreen = myCard()
        cardScreen.tap(barRightTv)
        follow(VisitingCardEditActivity::class.java).run {
            findViewById<RecyclerView>(styleRv).itemAt(1).performClick()
            val bgs = findViewById<RecyclerView>(cardBgRv)
            // Backgrounds load after a style is picked, so the test waits for all three before
            // tapping the third.
            await("名片背景") { bgs.adapter?.itemCount == 3 }
            bgs.itemAt(2).performClick()
            findViewById<RecyclerView>(openRv).itemAt(1).performClick()
            tap(switchIv)
            // Finishing goes back to the card screen built earlier, which must already show the
            // job line hidden.
            finish()
        }
        cardScreen.run {
            assertEquals(View.GONE, view(cardJobTv).visibility)
            tap(saveTv)
            assertEquals("保存成功", await("保存") { toast() })
        }
        card(1).run {
            // Item positions 1, 2 and 1 and the switch tap are expected to be saved as these four
            // values.
            assertEquals(2, this["pattern"])
            assertEquals(2, this["backgroundId"])
            assertEquals(2, this["jobVisible"])
            assertEquals(false, this["cardSwitch"])
        }
        // The switch is also stored on the user's own row, not only on the card.
        assertEquals(false, server.userById(1)!!["cardSwitch"])
    }

    @Test
    fun someonesCard() {
        loginAs("13800000001", "abc123")
        mineTab()
        // 主页的“Ta的名片”带着他的 userId 打开
        Robolectric.buildActivity(OtherCardActivity::class.java, Intent().putExtra("userId", 2)).setup().get().run {
            assertEquals("Ta的名片", text(barTitleTv).text.toString())
            await("名片") { text(nickName).text.toString() == card(2)["nickName"] }
            assertEquals("公司：${card(2)["company"]}", text(userCompany).text.toString())
            // 他把职位设为不公开
            assertEquals("未公开", text(userJob).text.toString())
        }
    }

    private fun invite(): InviteActivity {
        val screen = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        // Waits until the pager has page views, then lays it out so those pages get a size.
        await("邀请卡") { screen.findViewById<ViewPager>(cardVp).childCount > 0 }
        screen.view(cardVp).laidOut()
        return screen
    }

    @Test
    fun inviteCardsWithMyCode() {
        loginAs("13800000001", "abc123")
        invite().run {
            assertEquals("好友注册后你将会获得20积分\n好友也将领取10积分", text(integralTv).text.toString())
            // The pager's first child is the page checked for this user's code and nickname.
            val page = findViewById<ViewGroup>(cardVp).getChildAt(0)
            assertEquals("邀请码：MB0001", page.findViewById<android.widget.TextView>(userCode).text.toString())
            assertEquals("摸宝老王", page.findViewById<android.widget.TextView>(userNick).text.toString())
        }
    }

    @Test
    fun shareInviteCard() {
        loginAs("13800000001", "abc123")
        invite().run {
            tap(shareWx)
            assertEquals("您没有安装微信", toast())
            // Clears the first toast so the second check belongs to the second share button.
            org.robolectric.shadows.ShadowToast.reset()
            tap(shareZone)
            assertEquals("您没有安装微信", toast())
        }
    }

    @Test
    fun saveInviteImage() {
        loginAs("13800000001", "abc123")
        invite().tap(saveLocal)
        savedToGallery()
    }

    @Test
    fun inviteRecords() {
        // 新用户用老王的邀请码注册（验证码登录页的邀请码栏）
        val login = Robolectric.buildActivity(com.td.service_login.ui.activity.LoginActivity::class.java).setup().get()
        // Registers a new user through the code login tab with this user's invite code.
        login.run {
            type(com.td.service_login.R.id.phoneTv, "13800000009")
            tap(com.td.service_login.R.id.sendCodeTv)
            type(com.td.service_login.R.id.identityCodeTv, await("验证码") { server.codeFor("13800000009") })
            type(com.td.service_login.R.id.inviteCodeTv, "MB0001")
            tap(com.td.service_login.R.id.loginBtn)
        }
        // Consumes the registration's MainActivity Intent, so it is not mistaken for the next
        // login.
        assertEquals("com.td.mobao.ui.MainActivity", await("注册") { nextStarted() }.component?.className)
        // Logs back in as the inviting user, whose records are read next.
        loginAs("13800000001", "abc123")
        invite().tap(barRightTv)
        follow(InviteListActivity::class.java).run {
            // firstOrNull and the safe calls give null until the fragment and its view exist,
            // which keeps await polling.
            fun list(page: Class<*>) = supportFragmentManager.fragments.firstOrNull { page.isInstance(it) }?.view?.findViewById<RecyclerView>(inviteRv)
            // Three rows: the two names listed next plus the newly registered user, whose default
            // name ends with the last four digits of the phone.
            val invitees = await("注册记录") { list(InviteListFragment::class.java)?.takeIf { it.adapter?.itemCount == 3 } }
            val names = (0 until 3).map { invitees.itemAt(it).findViewById<android.widget.TextView>(userName).text.toString() }
            assertEquals(listOf("摸宝小李", "摸宝阿张", "摸宝用户0009"), names)
            // Two paid records are expected, the first being a course bought by one of the
            // invitees.
            val payments = await("付费记录") { list(InvitePayFragment::class.java)?.takeIf { it.adapter?.itemCount == 2 } }
            val first = payments.itemAt(0)
            assertEquals("摸宝阿张", first.findViewById<android.widget.TextView>(userName).text.toString())
            assertEquals("\"商战电影精讲\"课程购买", first.findViewById<android.widget.TextView>(contentTv).text.toString())
        }
    }
}
