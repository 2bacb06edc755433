/*
 * Checks that toWebView routes to WebActivity, loads the given URL, copies the web page title into
 * the title bar and handles back according to canGoBack. nextStarted polls for the intent that the
 * router starts. open then builds WebActivity from that intent, so the URL and flag come through
 * the real extras. The shadow WebView stands in for page callbacks and history.
 */
package com.td.service_base.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.td.module_core.utils.toWebView
import com.td.service_base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** toWebView 经 ARouter 路由表打开 WebActivity：@Autowired 的网址与 canGoBack，标题取网页标题 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    // ARouter 有拦截器时在线程池里放行，等它把页面打开
    private fun nextStarted(): Intent {
        // Up to 100 rounds of 20 ms, about two seconds: each round drains the main looper and
        // checks for a started activity.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        // No intent appeared within the polling window.
        throw AssertionError("没有打开页面")
    }

    private fun open(): WebActivity {
        val intent = nextStarted()
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        // setup() takes the activity through create, start and resume, so the web view has already
        // loaded when it returns.
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensPageWithTitleAndUrl() {
        toWebView("http://127.0.0.1:8090/app/webWrap/agreement.html?type=1")
        val activity = open()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.webView)
        assertEquals("http://127.0.0.1:8090/app/webWrap/agreement.html?type=1", shadowOf(webView).lastLoadedUrl)
        // Calls the chrome client directly, as a loading page would, to deliver the title.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "用户协议")
        assertEquals("用户协议", activity.findViewById<TextView>(com.td.module_core.R.id.barTitleTv).text.toString())

        // 能回退时返回键先回退网页
        shadowOf(webView).setCanGoBack(true)
        activity.findViewById<View>(com.td.module_core.R.id.barBackIv).performClick()
        // With canGoBack true and the default setting, one back tap calls goBack once and the
        // activity stays open.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun canGoBackFalseClosesPage() {
        // Passing false makes back close the page, even though the web view below reports it can
        // go back.
        toWebView("http://127.0.0.1:8090/app/app/faqDetail.html?viewType=1&id=3", false)
        val activity = open()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.webView)
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(0, shadowOf(webView).goBackInvocations)
        assertTrue(activity.isFinishing)
    }
}
