package com.td.service_login

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.td.mobao.App
import com.td.mobao.ui.MainActivity
import com.td.module_core.utils.SPUtil
import com.td.service_login.R.id.*
import com.td.service_login.ui.activity.BindPhoneActivity
import com.td.service_login.ui.activity.ChangePhoneActivity
import com.td.service_login.ui.activity.ForgetPwdActivity
import com.td.service_login.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 登录的各项工作，都从用户所在的页面开始，经 App 自己的 view model、仓库到后端替身再回来 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : JobsTest() {
    /**
     * A getter, so a new SPUtil is constructed on every access rather than held by the test.
     */
    private val sp get() = SPUtil(RuntimeEnvironment.getApplication())

    @Before
    fun loggedOut() {
        // Clears the login so no token saved by an earlier test in the class carries into this
        // one.
        App.getInstance().exitLogin()
    }

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** 等 App 要去 /app/MainActivity（登录页来的清空任务栈），并且保存了 [phone] 的登录 */
    private fun assertLoggedIn(phone: String, clearTask: Boolean = true) {
        val intent = await("/app/MainActivity") { nextStarted() }
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // Compares booleans, so the flag must be absent when clearTask is false, as on the
        // bind-phone path.
        assertEquals(clearTask, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val user = server.tokenUser(sp.getString("CONST_SP_TOKEN"))!!
        assertEquals(phone, user["phone"])
        assertEquals(user["userId"].toString(), sp.getString("CONST_SP_USER_ID"))
    }

    /** 填号码、点“发送验证码”、填上替身发出的验证码 */
    private fun Activity.enterCode(phone: String) {
        type(phoneTv, phone)
        tap(sendCodeTv)
        type(identityCodeTv, await("验证码") { server.codeFor(phone) })
    }

    private fun Activity.passwordLogin(phone: String, password: String) {
        // Tab 1 switches the screen to password login; enterCode fills the fields of the default
        // tab without selecting one.
        findViewById<TabLayout>(loginTab).getTabAt(1)!!.select()
        type(phoneTv, phone)
        type(passwordTv, password)
        tap(loginBtn)
    }

    @Test
    fun smsCodeLoginRegistersNewPhoneWithInviteCode() {
        login().run {
            enterCode("13900000011")
            type(inviteCodeTv, "MB0001")
            assertTrue(view(loginBtn).isEnabled)
            tap(loginBtn)
        }
        assertLoggedIn("13900000011")
        assertEquals("MB0001", server.user("13900000011")!!["inviteCode"])
        // 新用户的主页也排得上名（排行按各用户的积分算）
        com.td.module_core.utils.toHomePage(server.user("13900000011")!!["userId"] as Int)
        follow(com.td.service_mine.ui.activity.HomePageActivity::class.java).run {
            await("排行") { text(rankingTv).text.startsWith("全国排名第") }
        }
    }

    @Test
    fun passwordLoginShowsServerMessageOnWrongPassword() {
        login().run {
            // 号码不对：App 自己拦下，不发请求
            type(phoneTv, "1380000000")
            tap(sendCodeTv)
            assertEquals("请输入正确的手机号", toast())
            findViewById<TabLayout>(loginTab).getTabAt(1)!!.select()
            type(passwordTv, "abc123")
            // The login button stays disabled while the phone number is invalid, even though a
            // password is filled in.
            assertFalse(view(loginBtn).isEnabled)
            assertTrue(server.requests.none { it["phone"] == "1380000000" })

            // Clears the earlier toast so the next await only ends on the toast caused by the
            // wrong password.
            ShadowToast.reset()
            passwordLogin("13800000001", "wrong1")
            assertEquals("手机号或密码错误", await("错误提示") { toast() })
            assertFalse(isFinishing)
            // Nothing was started, so a wrong password leaves the user on the login screen.
            assertNull(nextStarted())

            // loginBtn was tapped moments ago; without the pause the next tap would fall inside
            // the 600 ms window and be ignored.
            pauseForTrigger()
            passwordLogin("13800000001", "abc123")
        }
        assertLoggedIn("13800000001")
    }

    @Test
    fun forgotPasswordThenLoginWithTheNewOne() {
        login().tap(forgetPwd)
        follow(ForgetPwdActivity::class.java).run {
            assertEquals("设置新密码(6-16位字母数字组合)", text(newPwdTv).hint)
            enterCode("13800000002")
            type(newPwdTv, "new789")
            tap(confirmBtn)
        }
        assertEquals("密码已修改", await("提示") { toast() })
        // After the reset the app returns to the login screen, which is built from its Intent and
        // used to log in with the new password.
        follow(LoginActivity::class.java).passwordLogin("13800000002", "new789")
        assertLoggedIn("13800000002")
    }

    @Test
    fun changePhoneNeedsLoginThenVerifiesOldAndSetsNew() {
        var stopped = false
        // Navigates with a callback while logged out; the test expects the route to be interrupted
        // rather than reached.
        ARouter.getInstance().build("/login/ChangePhoneActivity").navigation(RuntimeEnvironment.getApplication(), object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {}
            override fun onInterrupt(postcard: Postcard?) { stopped = true }
        })
        await("拦下") { stopped }
        assertNull(nextStarted())
        assertEquals("请先登录", await("提示") { toast() })

        login().passwordLogin("13800000003", "zxc789")
        assertLoggedIn("13800000003")
        ARouter.getInstance().build("/login/ChangePhoneActivity").navigation()
        follow(ChangePhoneActivity::class.java).run {
            assertEquals("13800000003", text(phoneTv).text.toString())
            tap(sendCodeTv)
            type(identityCodeTv, await("验证码") { server.codeFor("13800000003") })
            tap(confirmBtn)
            // The phone field becoming editable marks the move from verifying the old number to
            // entering the new one.
            await("绑定新手机") { view(phoneTv).isEnabled }
            // sendCodeTv and confirmBtn were just tapped, so both pauses keep the next taps on
            // them outside the click window.
            pauseForTrigger()
            enterCode("13900000033")
            pauseForTrigger()
            tap(confirmBtn)
        }
        follow(LoginActivity::class.java)
        assertEquals("修改成功,请重新登录", toast())
        // The new number keeps user id 3, so the change applies to the existing account rather
        // than creating another one.
        assertEquals(3, server.user("13900000033")!!["userId"])
    }

    @Test
    fun wechatSignInThenBindPhone() {
        val act = login()
        act.tap(loginWx)
        assertEquals("您没有安装微信", toast())

        // Registers a package with this name, so the app's install check, which failed just above,
        // now passes.
        shadowOf(act.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // loginWx was tapped just before, so the second tap must come after the click window.
        pauseForTrigger()
        act.tap(loginWx)
        follow(BindPhoneActivity::class.java).run {
            enterCode("13900000055")
            type(inviteCodeTv, "MB0002")
            tap(confirmBtn)
        }
        assertLoggedIn("13900000055", clearTask = false)
        val user = server.user("13900000055")!!
        assertEquals("stub_weixin_uid", user["unionid"])
        assertEquals("微信用户", user["nickName"])
    }

    @Test
    fun agreementLinkOpensWebPage() {
        val agreement = login().text(agreementTv)
        (agreement.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java) }.single().onClick(agreement)
        val intent = await("网页") { nextStarted() }
        assertEquals("com.td.service_base.ui.activity.WebActivity", intent.component?.className)
        assertEquals("http://www.vendor.example/app/webWrap/agreement.html?type=1", intent.getStringExtra("loadUrl"))
    }
}
