/*
 * Runs course search: a search box, a history list shown while the box has focus, and a two-tab
 * pager of result fragments shown otherwise. Submitting a search, by the keyboard's search key or
 * by tapping a history row, clears focus (swapping history for results), saves a non-empty keyword
 * through CourseViewModel and posts a SearchCourse event on EventBus. The history list comes from
 * the view model's LiveData, and a delete-all footer is attached only while that list has rows.
 * Dagger must inject courseViewModel before initView or initData touch it.
 */
package com.td.service_home.ui.activity

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.ScaleNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.addTextChangedListener
import com.td.module_core.utils.click
import com.td.module_core.utils.hideKeyboard
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_home.R
import com.td.service_home.adapter.SearchHistoryAdapter
import com.td.service_home.di.component.DaggerVmComponent
import com.td.service_home.entity.SearchCourse
import com.td.service_home.ui.fragment.SearchCourseFragment
import com.td.service_home.ui.fragment.SearchInfoFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.home_search_course_activity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus

class SearchCourseActivity : BaseActivity() {

    @Inject
    lateinit var courseViewModel: CourseViewModel
    /**
     * Inflated once in initView. Tapping it deletes all history and refetches the list, and
     * checkDataAddFooter attaches or detaches it.
     */
    private lateinit var footer: View
    private val tabTitles = arrayListOf("课程", "资讯")
    private val fragments = arrayListOf<Fragment>()
    /**
     * Kept equal to the trimmed box text by the text watcher, and set directly when a history row
     * is picked. startSearch reads it.
     */
    private var keyword = ""
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    companion object {
        private val handler: Handler = object : Handler() {

        }

    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_search_course_activity
    }

    override fun initView() {
        setHandleDispatchEvent(false)
        cancelTv.click { finish() }
        // Focus is cleared before startSearch, so the focus listener has already switched to the
        // result pager when the event is posted. Returning false leaves the action unconsumed.
        searchEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEt.clearFocus()
                v.hideKeyboard()
                startSearch()
            }
            return@setOnEditorActionListener false
        }
        // Gaining focus refetches history, so keywords saved by earlier searches show up each time
        // the box is tapped.
        searchEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                historyRv.visibility = View.VISIBLE
                courseGroup.visibility = View.GONE
                reGetData()
            } else {
                historyRv.visibility = View.GONE
                courseGroup.visibility = View.VISIBLE
            }
        }
        searchEt.addTextChangedListener {
            keyword = searchEt.text.toString().trim()
        }
        fragments.add(SearchCourseFragment())
        fragments.add(SearchInfoFragment())
        // With two pages, a limit of 1 keeps the page beside the current one created, so both
        // fragments exist at once.
        courseVp.offscreenPageLimit = 1
        courseVp.adapter = CommonFPAdapter(fragments, supportFragmentManager)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.adapter = ScaleNavigatorAdapter(tabTitles, courseVp)
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, courseVp)

        footer = LayoutInflater.from(this).inflate(R.layout.home_search_del_footer, null)
        // The refetch reaches the adapter through the searchHistoryList observer, which then
        // detaches this footer if the list came back empty.
        footer.click { courseViewModel.deleteAllSearchHistory()
            reGetData()
        }
        searchHistoryAdapter = SearchHistoryAdapter()
        searchHistoryAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.searchDel -> {
                    (adapter as SearchHistoryAdapter).data[position].searchId?.let {
                        courseViewModel.deleteSearchHistory(it)
                    }
                    searchHistoryAdapter.remove(position)
                    // For example, deleting the only row leaves size 0, so the footer is removed.
                    checkDataAddFooter()
                }
            }

        }
        searchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            val searchHistory = (adapter as SearchHistoryAdapter).data[position]
            // setText fires the text watcher, which stores a trimmed copy; the next line replaces
            // it with the stored keyword as is.
            searchEt.setText(searchHistory.keyword)
            keyword = searchHistory.keyword
            this.searchEt.clearFocus()
            this.searchEt.hideKeyboard()
            startSearch()
        }
        historyRv.layoutManager = LinearLayoutManager(this)
        historyRv.addItemDecoration(
            LineItemDecoration(
                this,
                R.color.lineColor,
            )
        )
        historyRv.adapter = searchHistoryAdapter
    }

    private fun startSearch() {
        // An empty keyword is not saved, yet the event below is still posted with it.
        if(keyword.isNotEmpty()) {
            courseViewModel.insertOneToSearch(keyword)
        }
        EventBus.getDefault().post(SearchCourse(keyword))
    }

    override fun initData() {
        courseViewModel.getSearchHistoryList()
    }

    override fun reGetData() {
        super.reGetData()
        courseViewModel.getSearchHistoryList()
    }


    override fun observeData() {
        super.observeData()
        courseViewModel.searchHistoryList.observe(this,
            Observer {
                searchHistoryAdapter.setNewData(it)
                checkDataAddFooter()
            }
        )
    }

    private fun checkDataAddFooter() {
        // The footer count is checked before each change, so the same footer is never added twice
        // and removal runs only when it is present.
        if (searchHistoryAdapter.data.size == 0) {
            if (searchHistoryAdapter.footerLayoutCount == 1) {
                searchHistoryAdapter.removeAllFooterView()
            }
        } else {
            if (searchHistoryAdapter.footerLayoutCount == 0) {
                searchHistoryAdapter.addFooterView(footer)
            }
        }
    }

}
