/*
 * Exercises the customer-service screens as user 1. A tag's question opens WebActivity with a URL
 * that ends in the question id. The search page lists only questions that match a keyword and
 * offers that keyword again from its history. The question page shows the answer and the other
 * questions of its tag. Lists load after the page is built, so results are waited for with
 * awaitText or with await on shownTexts.
 */
package com.td.service_mine

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.td.service_login.JobsTest
import com.td.service_login.*
import com.td.service_mine.ui.activity.CustomerActivity
import com.td.service_mine.ui.activity.QuestionDetailActivity
import com.td.service_mine.ui.activity.QuestionSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 客服与常见问题：标签、各标签的问题、搜索与历史、问题详情 */
@RunWith(RobolectricTestRunner::class)
class CustomerJobsTest : JobsTest() {
    @Before
    fun login() = loginAs("13800000001", "abc123")

    @Test
    fun tagQuestionsOpenTheirWebPage() {
        val page = Robolectric.buildActivity(CustomerActivity::class.java).setup().get()
        // The tag label appearing shows the tags and their questions have loaded, so the question
        // tap can find its item.
        page.awaitText("课程问题")
        page.tapItem("忘记密码怎么办")
        val web = await("打开网页") { nextStarted() }
        assertEquals("com.td.service_base.ui.activity.WebActivity", web.component?.className)
        // The question's id ends the web URL as id=2; the !! fails the test if loadUrl is missing.
        assertEquals(true, web.getStringExtra("loadUrl")!!.endsWith("id=2"))
    }

    @Test
    fun searchFindsQuestionsAndKeepsHistory() {
        val page = Robolectric.buildActivity(QuestionSearchActivity::class.java).setup().get()
        val et = page.findViewById<EditText>(R.id.searchEt)
        et.setText("退款")
        // Sending IME_ACTION_SEARCH starts the search in the same way the keyboard's search key
        // does.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await("只列出含“退款”的问题") { page.shownTexts().let { "课程可以退款吗" in it && "忘记密码怎么办" !in it } }

        // 再点输入框：刚搜过的词在历史里，点它再搜一次
        et.requestFocus()
        // Focusing the search box brings back the history, where the keyword just searched appears
        // as a tappable item.
        page.tapItem("退款")
        // A count of exactly 2 shows that the history tap sent a second loadAnswerList request
        // with the same keyword.
        await("再搜一次") { server.requests.count { it.path == "question/loadAnswerList" && it["keyWord"] == "退款" } == 2 }
    }

    @Test
    fun questionPageShowsAnswerAndOtherQuestions() {
        val page = Robolectric.buildActivity(QuestionDetailActivity::class.java,
            Intent().putExtra("queId", 3).putExtra("tagId", 2)).setup().get()
        page.awaitText("我的-我的课程里可以看到")
        page.awaitText("课程可以退款吗")
        assertEquals("买过的课程在哪里看", page.text(R.id.questionTitle).text.toString())
    }
}
