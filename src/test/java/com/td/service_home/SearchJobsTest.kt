/*
 * Tests the search screen by typing a key into its search box and firing the keyboard's search
 * action, then polling the two result fragments' lists and the history list. Opening the page and
 * focusing the box each start a history query off the main thread. The helpers wait for each one,
 * so an earlier, slower query cannot overwrite a later result. Result rows are matched by all the
 * text under them, and taps are checked through the next started Intent.
 */
package com.td.service_home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.td.service_login.JobsTest
import com.td.service_home.R.id.*
import com.td.service_home.ui.activity.CourseActivity
import com.td.service_home.ui.activity.InformationActivity
import com.td.service_home.ui.activity.SearchCourseActivity
import com.td.service_home.ui.fragment.SearchCourseFragment
import com.td.service_home.ui.fragment.SearchInfoFragment
import com.td.service_login.await
import com.td.service_login.nextStarted
import com.td.service_login.items
import com.td.service_login.loginAs
import com.td.service_login.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 搜索页（SearchCourseActivity）：按关键字搜课程与资讯、打开结果，本地搜索历史的列出、删一条、清空 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest : JobsTest() {
    @Before
    fun login() = loginAs("13800000001", "abc123")

    // 首页的搜索框这样打开它；页面一开就去库里查历史
    private fun open() = Robolectric.buildActivity(SearchCourseActivity::class.java).setup().get()
        .also { a -> await<List<*>>("历史") { a.courseViewModel.searchHistoryList.value } }

    /** 点进搜索框：页面又去库里查历史（在别的线程上），像用户那样等它出来，先发的查询就不会晚于后发的才到 */
    private fun SearchCourseActivity.focusSearch() {
        val shown = courseViewModel.searchHistoryList.value
        findViewById<EditText>(searchEt).requestFocus()
        // Compared by identity: any new list object, even with equal contents, means the query
        // started by focusing has delivered.
        await("历史") { courseViewModel.searchHistoryList.value?.takeIf { it !== shown } }
    }

    /** 在搜索框写 [key]，按键盘上的“搜索”：键盘随后补发的回车键在设备上马上就到（那时搜索框已没了焦点），这里也让主线程马上处理它 */
    private fun SearchCourseActivity.search(key: String) {
        val et = findViewById<EditText>(searchEt)
        focusSearch()
        et.setText(key)
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Runs everything queued on the main thread now, including the Enter key event that
        // follows the search action.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the first fragment of type F; requireView throws if that fragment has no view yet.
     */
    private inline fun <reified F : androidx.fragment.app.Fragment> SearchCourseActivity.results(): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<F>().first().requireView().findViewById(searchRv)

    private fun RecyclerView.titles() = items().flatMap { it.texts() }

    /** 经路由要打开 [cls]，带着 courseId [id] */
    private fun opened(cls: Class<*>, id: Int) = await("打开 ${cls.simpleName}") { nextStarted() }.let {
        assertEquals(cls.name, it.component?.className)
        assertEquals(id, it.getIntExtra("courseId", 0))
    }

    @Test
    fun searchCoursesAndInformationThenOpenResults() {
        val page = open()
        page.search("小")
        val courses = page.results<SearchCourseFragment>()
        val infos = page.results<SearchInfoFragment>()
        // 小 matches one course title and not the other, so this checks that the key actually
        // filters the results.
        await("课程结果") { courses.titles().let { "小店经营实战" in it && "零基础理财课" !in it } }
        await("资讯结果") { infos.titles().let { "小微企业税收优惠解读" in it && "本周资本市场观察" !in it } }
        // The information results are expected from the same list endpoint as the info list, with
        // the key passed as keyword.
        assertTrue(server.requests.any { it.path == "zixun_good/queryZiXunList" && it["keyword"] == "小" })

        courses.items().first { "小店经营实战" in it.texts() }.performClick()
        opened(CourseActivity::class.java, 2)
        infos.items().first { "小微企业税收优惠解读" in it.texts() }.performClick()
        opened(InformationActivity::class.java, 3)
    }

    @Test
    fun historyListsDeletesOneAndClearsEmptyKeyNotKept() {
        val page = open()
        // The empty search comes first so the test can show later that an empty key is not stored
        // in history.
        page.search("")
        page.search("小")
        page.search("市场")
        val history = page.findViewById<RecyclerView>(historyRv)
        // The history list is reloaded only on focus, so the box is focused again before reading
        // the two entries.
        page.focusSearch()
        await("历史两条") { history.items().flatMap { it.texts() }.takeIf { "小" in it && "市场" in it } }
        assertEquals(View.VISIBLE, history.visibility)
        assertTrue("" !in history.items().flatMap { it.texts() })

        history.items().first { "小" in it.texts() }.findViewById<View>(searchDel).performClick()
        await("删掉一条") { history.items().flatMap { it.texts() }.let { "小" !in it && "市场" in it } }

        // The clear action is the first child of the row that holds the 清空历史记录 label.
        history.items().first { "清空历史记录" in it.texts() }.let { (it as ViewGroup).getChildAt(0) }.performClick()
        await("清空") { history.items().flatMap { it.texts() }.none { it == "市场" } }
    }
}
