/*
 * Shows one integral ranking list, either today's or the total, chosen by an Int argument.
 * newInstance stores that Int as an index into RankingType. initBundleData turns it back into the
 * enum, initView builds the adapter for it, and initData maps it to a request code for
 * MineViewModel. observeData then pushes the returned list into the adapter.
 */
package com.td.service_mine.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.IntegralRankingAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_ranking_fragment.*
import javax.inject.Inject

class RankingFragment : BaseFragment() {

    companion object {
        /**
         * rankingType must be an ordinal of RankingType (0 is TODAY, 1 is TOTAL); any other value
         * makes initBundleData throw when it indexes values().
         */
        fun newInstance(rankingType: Int): RankingFragment {

            return RankingFragment().also {
                val bundle = Bundle()
                bundle.putInt("rankingType", rankingType)
                it.arguments = bundle
            }
        }
    }

    /**
     * Only initBundleData sets this, and only when arguments exist; initView and initData read it,
     * so reaching them without a bundle throws UninitializedPropertyAccessException.
     */
    private lateinit var rankingType: RankingType

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        bundle?.let {
            // A missing key falls back to 0, which is TODAY.
            rankingType = RankingType.values()[it.getInt("rankingType", 0)]
        }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    @Inject
    lateinit var mineViewModel: MineViewModel

    override fun getLayoutId(): Int {
        return R.layout.mine_ranking_fragment
    }

    private lateinit var integralRankingAdapter: IntegralRankingAdapter

    override fun initView() {

        integralRankingAdapter = IntegralRankingAdapter(rankingType)

        rankingRv.layoutManager = LinearLayoutManager(context!!)
        rankingRv.addItemDecoration(
            LineItemDecoration(
                context!!,
                R.color.lineColor,
                0,
                false,
                false,
                false,
                true,
                60
            )
        )
        rankingRv.adapter = integralRankingAdapter
        integralRankingAdapter.setEmptyView(EmptyView(context!!))
    }

    override fun initData() {
        // The request code is not the stored ordinal: newInstance(1) gives TOTAL, which sends 2.
        val type = when (rankingType) {
            RankingType.TODAY -> {
                1
            }
            RankingType.TOTAL -> {
                2
            }
        }
        mineViewModel.getCoreRankingList(type)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.integralInfoList.observe(this, Observer {
            integralRankingAdapter.setNewData(it)
        })

        // Each emission of complete marks the adapter's load-more as failed; this screen never
        // requests further pages itself, so there is no page counter to reset.
        mineViewModel.complete.observe(this, Observer {
            integralRankingAdapter.loadMoreFail()
        })
    }
}
