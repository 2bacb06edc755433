/*
 * Tests each branch of apiRequest through the app's DI-built Api, against a local HttpServer that
 * answers every path with the JSON held in reply. signIn sets reply, calls handleSignIn and stores
 * either the data or the failure code. awaitUntil then idles the main looper until a callback
 * lands. failedCode starts at -1 so that null can stand for a network failure, while -1 means the
 * failure callback never ran.
 */
package com.td.module_core.data

import android.content.Intent
import android.os.Looper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.td.module_core.base.BaseApplication
import com.td.module_core.data.repository.UserAuth
import com.td.service_login.ui.activity.LoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/** apiRequest 的各个分支：应用自己启动、DI 组装的 Api，对着本机按 BaseBean 回答的 HTTP 服务 */
@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {
    companion object {
        private lateinit var server: HttpServer
        private var reply: String? = null   // null：不回应直接断开（网络错误）

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 lets the system choose a free port. The resulting base URL is published in
            // the mobao.server.url system property.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { ex: HttpExchange ->
                val body = reply?.toByteArray()
                // The context "/" handles every path. A null reply closes the exchange without any
                // response.
                if (body == null) ex.close() else {
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // The length is the byte count, which differs from the string length once the
                    // JSON holds Chinese text.
                    ex.sendResponseHeaders(200, body.size.toLong())
                    ex.responseBody.use { it.write(body) }
                }
            }
            server.start()
            System.setProperty("mobao.server.url", "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop(0)
    }

    private var data: String? = null
    private var failedCode: Int? = -1

    private fun signIn(answer: String?) {
        reply = answer
        val api = BaseApplication.getInstance().getBaseAppComponent().getApi()
        // Both callbacks only store their argument, so the tests can tell which one ran by looking
        // at data and failedCode.
        apiRequest(api.handleSignIn(initMap()), { data = it }, { failedCode = it })
    }

    private fun awaitUntil(done: () -> Boolean) {
        // Up to 500 rounds of 10 ms sleep, about 5 seconds, before fail("no callback"). Each round
        // first idles the main looper, so callbacks queued there run before done() is checked.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("no callback")
    }

    @Test
    fun successHandsDataOver() {
        // With errcode 0, data receives "签到成功" and failedCode stays -1.
        signIn("""{"errcode":0,"errdesc":"ok","data":"签到成功","total":null}""")
        awaitUntil { data != null }
        assertEquals("签到成功", data)
        assertEquals(-1, failedCode)
    }

    @Test
    fun expiredLoginShowsMessageAndLogsOut() {
        // userId is set to "7" first, so the "" read later shows that the reply with errcode 251
        // logged the user out.
        UserAuth.userId = "7"
        assertEquals("7", BaseApplication.getInstance().getLoginUserId())
        signIn("""{"errcode":251,"errdesc":"登录已过期","data":null,"total":null}""")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits for both the toast and the started activity, since the test checks each of them.
        awaitUntil { ShadowToast.getTextOfLatestToast() != null && app.peekNextStartedActivity() != null }
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast())
        assertEquals("", BaseApplication.getInstance().getLoginUserId())
        val intent = app.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        val cleared = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The flags are masked with both bits, so NEW_TASK and CLEAR_TASK must both be set.
        assertTrue(intent.flags and cleared == cleared)
        // On the 251 branch neither callback runs: data stays null and failedCode stays -1.
        assertNull(data)
        assertEquals(-1, failedCode)
    }

    @Test
    fun otherCodeShowsMessageAndFails() {
        // Any other non-zero errcode, here 500, reaches the failure callback with that code and
        // toasts the errdesc.
        signIn("""{"errcode":500,"errdesc":"余额不足","data":null,"total":null}""")
        awaitUntil { failedCode != -1 }
        assertEquals(500, failedCode)
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun networkErrorFailsWithNull() {
        // A null reply makes the server close the connection. The failure callback then gets a
        // null code, and data stays null.
        signIn(null)
        awaitUntil { failedCode != -1 }
        assertNull(failedCode)
        assertNull(data)
    }
}
