/*
 * Builds a help screen with a nickname greeting, a search field that opens QuestionSearchActivity,
 * and a tabbed pager of question categories. Dagger injects MineViewModel in initDaggers. initData
 * asks the view model to load tags, and observeData rebuilds the pager and tab strip from the
 * questionTagList LiveData each time it emits. Each tag yields one tab title and one
 * CustomerFragment, so both lists stay index-aligned.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.ScaleNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.utils.px2sp
import com.td.module_core.view.ActionBarView
import com.td.module_core.view.ScaleTransitionPagerTitleView
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.ui.fragment.CustomerFragment

import javax.inject.Inject

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CustomerActivity : BaseActivity() {

    @Inject
    lateinit var mineViewModel: MineViewModel

    /**
     * Parallel to fragments: the title at index i labels the fragment at index i, and both are
     * cleared and refilled together on every emission.
     */
    var tabTitles = arrayListOf<String>()

    val fragments = arrayListOf<Fragment>()

    override fun initDaggers() {
        // This must run before mineViewModel is read; reading a lateinit property before
        // assignment throws.
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId() = R.layout.mine_activity_customer

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val toolBar = findViewById<ActionBarView>(R.id.toolBar)
        toolBar.backClick { finish() }
        val tipTv = findViewById<TextView>(R.id.tip)
        // A null nickname still shows "Hi," with nothing after it.
        tipTv.text = "Hi," + (UserSingleInfo.getNickName() ?: "")
        findViewById<TextView>(R.id.searchTv).click {
            val intent = Intent()
            intent.setClass(this, QuestionSearchActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initData() {
        // The loaded list is not returned here; it reaches the screen through questionTagList,
        // which observeData watches.
        mineViewModel.loadQuestionTagList()
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.questionTagList.observe(this, Observer {
            tabTitles.clear()
            fragments.clear()
            for (item in it) {
                // A null tagName gives an empty tab label, and a null tagId below falls back to 0,
                // so every item still adds exactly one tab.
                tabTitles.add(item.tagName ?: "")
                fragments.add(CustomerFragment.newInstance(item.tagId ?: 0))
            }
            // Each emission replaces the pager's adapter, so a later list with different tags
            // fully replaces the earlier tabs.
            findViewById<ViewPager>(R.id.questionVp).adapter = CommonFPAdapter(fragments, supportFragmentManager)
            val navAdapter = CommonNavigator(this)
            navAdapter.scrollPivotX = 0.8f
            navAdapter.adapter = object : ScaleNavigatorAdapter(tabTitles, findViewById<ViewPager>(R.id.questionVp)) {

                override fun getIndicator(context: Context): IPagerIndicator {
                    // The cast requires the base adapter to return a LinePagerIndicator, and the
                    // same holds for ScaleTransitionPagerTitleView below; any other type throws
                    // ClassCastException.
                    val indicator = super.getIndicator(context) as LinePagerIndicator
                    indicator.lineWidth = context.resources.getDimension(R.dimen.dp_18)
                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = super.getTitleView(context, index) as ScaleTransitionPagerTitleView
                    titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorControlNormal))
                    titleView.setNormalColor(ContextCompat.getColor(context, R.color.mineQueTabColor))
                    titleView.textSize = px2sp(context, R.dimen.sp_16).toFloat()
                    return titleView
                }

            }
            val magicIndicator = findViewById<MagicIndicator>(R.id.indicator)
            magicIndicator.navigator = navAdapter
            // Binding forwards the pager's page scroll and selection events to the indicator,
            // which keeps the highlighted tab in step with swiping.
            ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicator), findViewById<ViewPager>(R.id.questionVp))
        })
    }
}
