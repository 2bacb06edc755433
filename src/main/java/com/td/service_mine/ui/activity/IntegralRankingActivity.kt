/*
 * Shows a user's points-ranking screen: a header with avatar, nickname, ID, score and rank sits
 * above a two-page ViewPager of ranking lists with a tab indicator. initView reads userId from the
 * intent and wires up the pages and tabs. initData passes that userId to the injected view model
 * to request user info and ranking. observeData fills the header from the view model's two
 * LiveData streams. mineViewModel is lateinit, so injection in initDaggers has to happen before
 * initData or observeData use it.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.adapter.NormalNavigatorAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.loadImage
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.ui.fragment.RankingFragment
import com.td.service_mine.ui.fragment.RankingType

import javax.inject.Inject

import kotlinx.android.synthetic.main.mine_integral_ranking_activity.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class IntegralRankingActivity : BaseActivity() {

    @Inject
    lateinit var mineViewModel: MineViewModel

    /**
     * Only ever assigned from getIntExtra, which yields 0 when the extra is absent.
     */
    private var userId: Int? = 0

    //标题集合
    private var tabTitles: ArrayList<String> = arrayListOf("总排名Top50", "日排名Top50")
    private val fragments = ArrayList<Fragment>()

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_integral_ranking_activity
    }

    override fun initView() {
        userId = intent.getIntExtra("userId", 0)
        toolBar.backClick {
            finish()
        }

        // Page order must match tabTitles by index: page 0 is TOTAL and page 1 is TODAY, each
        // passed as its enum ordinal.
        fragments.add(RankingFragment.newInstance(RankingType.TOTAL.ordinal))
        fragments.add(RankingFragment.newInstance(RankingType.TODAY.ordinal))
        rankingVp.adapter = CommonFPAdapter(fragments, supportFragmentManager)

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs across the full width.
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : NormalNavigatorAdapter(
            tabTitles,
            rankingVp
        ) {
            override fun getIndicator(context: Context): IPagerIndicator {
                // The cast assumes the base adapter builds a LinePagerIndicator; any other type
                // would throw ClassCastException here.
                val indicator = super.getIndicator(context) as
                        LinePagerIndicator
                indicator.lineWidth = context.resources.getDimension(R.dimen.dp_105)
                indicator.yOffset = 0f
                return indicator
            }
        }
        indicator.navigator = commonNavigator
        // Forwards ViewPager scroll and selection events to the indicator so that tab and page
        // stay in step.
        ViewPagerHelper.bind(indicator, rankingVp)

    }

    override fun initData() {
        mineViewModel.getUserInfo(userId ?: 0)
        mineViewModel.getMineRanking(userId ?: 0)
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        mineViewModel.mineRankingInfo.observe(this@IntegralRankingActivity, Observer {
            integral.text = "${it.score ?: 0}"
            // A null rank counts as 0. A rank of 10001 shows the fixed text instead of a number,
            // while 10000 still shows "10000".
            if ((it.rankNo ?: 0) > 10000) {
                ranking.text = "10000以后"
            } else {
                ranking.text = "${it.rankNo ?: 0}"
            }
        })

        mineViewModel.userInfo.observe(this@IntegralRankingActivity, Observer {
            this@IntegralRankingActivity.loadImage(
                it.avatar, headImage,
                RequestOption.HEAD_IMG
            )
            vipTagIv.addVipTag(it.memGrade)
            nickName.addVipTag(it.memGrade)
            nickName.text = it.nickName ?: ""
            nickNameDesc.text = "墨宝ID：${it.code ?: ""}"
        })
    }

}
