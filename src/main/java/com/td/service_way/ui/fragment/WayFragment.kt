/*
 * Builds a tabbed screen of way types with a search box and a button that opens WayCreateActivity.
 * initData asks WayViewModel for the type list, and observeData rebuilds both the tabs and the
 * pages each time the list arrives. Reselecting the bottom tab at position 1 triggers the same
 * fetch again. The search text is never filtered here; it is posted on EventBus as a
 * WaySearchByKey for subscribers to act on.
 */
package com.td.service_way.ui.fragment

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.ScaleNavigatorAdapter
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.HomeTabReselected
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.hideKeyboard
import com.td.module_core.utils.addTextChangedListener
import com.td.module_core.viewmodel.WayViewModel
import com.td.service_way.R
import com.td.service_way.di.component.DaggerVmComponent
import com.td.service_way.entity.WaySearchByKey
import com.td.service_way.ui.activity.WayCreateActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.way_fragment.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WayFragment : BaseFragment() {

    private var tabTitles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    @Inject
    lateinit var wayViewModel: WayViewModel

    /**
     * [首页的]底部tab重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleHomeTabReselected(homeTabReselected: HomeTabReselected) {
        // Only a reselect event at position 1 refetches; events for any other position are
        // ignored.
        if (homeTabReselected.position == 1) {
            reGetData()
        }
    }

    override fun enableEventBus() = true

    override fun initDaggers() {
        // This injection has to happen before anything reads wayViewModel, because reading a
        // lateinit property before it is set throws.
        DaggerVmComponent.builder().vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.way_fragment
    }

    override fun initView() {
        mySend.clickWithTrigger {
            startActivity(Intent().setClass(context!!, WayCreateActivity::class.java))
        }

        // Keeps three pages on each side of the current one alive, so switching tabs nearby does
        // not recreate their child fragments.
        wayPager.offscreenPageLimit = 3

        //取消、进来输入框事件
        searchEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                searchHint.visibility = View.GONE
            } else if (!hasFocus) {
                // The hint comes back on blur only when the box is empty, so typed text is never
                // covered by it.
                if (searchEt.text.toString().isEmpty()) {
                    searchHint.visibility = View.VISIBLE
                }
            }
        }

        //回车搜索键
        searchEt.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                v.hideKeyboard()
                startSearch()
            }
            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after the search is posted.
            false
        }

        //输入文字搜索的事件
        searchEt.addTextChangedListener {
            // Every text change posts a search, so results follow typing; Enter and the search
            // button post the same key again.
            startSearch()
        }
        search.clickWithTrigger {
            it.hideKeyboard()
            // Clearing focus fires the focus listener above, which restores the hint if the box is
            // empty.
            searchEt.clearFocus()
            startSearch()
        }
    }

    /**
     * 通过EventBus发送搜索关键字
     */
    private fun startSearch() {
        // Whitespace is trimmed, so a blank box posts an empty key.
        EventBus.getDefault().post(WaySearchByKey(searchEt.text.toString().trim()))
    }

    override fun initData() {
        wayViewModel.getWayTypeList()
    }

    override fun reGetData() {
        super.reGetData()
        wayViewModel.getWayTypeList()
    }

    override fun observeData() {
        super.observeData()

        wayViewModel.wayTypeInfo.observe(this, Observer { lst ->
            tabTitles.clear()
            // Both lists are cleared on every emission, so a refetch replaces the tabs instead of
            // appending to them.
            fragments.clear()

            //第一个添加全部
            tabTitles.add(context!!.resources.getString(R.string.way_type_all))
            // Index 0 is always the all tab with a null id; for example, two returned types give
            // three tabs: all, then those two in list order.
            fragments.add(WayChildFragment.newInstance(null))

            lst.forEach { info ->
                tabTitles.add(info.sortName ?: "")
                fragments.add(WayChildFragment.newInstance(info.sortId))
            }
            // A new adapter and navigator are built on every emission rather than updating the old
            // ones.
            wayPager.adapter = CommonFPAdapter(fragments, childFragmentManager)

            val commonNavigator = CommonNavigator(context)
            commonNavigator.scrollPivotX = 0.8f
            commonNavigator.adapter = ScaleNavigatorAdapter(tabTitles, wayPager)
            indicator.navigator = commonNavigator
            ViewPagerHelper.bind(indicator, wayPager)
        })

    }
}
