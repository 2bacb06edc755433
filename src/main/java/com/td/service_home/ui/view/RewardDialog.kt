/*
 * Shows reward amounts in a three-column grid and marks the selection through isSel on the
 * caller's own PriceInfo objects, so the marks stay on them after the dialog closes. On confirm it
 * closes and hands the marked price to onReward.
 */
package com.td.service_home.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.td.module_core.data.net.entities.PriceInfo
import com.td.service_home.R
import com.td.service_home.adapter.RewardInfoAdapter
import kotlinx.android.synthetic.main.home_reward_dialog.view.*

/**
 * 赞赏：选择赞赏金额(默认第一个)，确定后按所选金额赞赏
 */
class RewardDialog(context: Context, list: List<PriceInfo>, private val onReward: (price: Double) -> Unit) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(context, R.layout.home_reward_dialog, null)
        setContentView(view)
        // Preselects the first amount only when none is marked. An empty list leaves nothing
        // selected, so confirm does nothing.
        if (list.none { it.isSel }) list.firstOrNull()?.isSel = true
        val rewardInfoAdapter = RewardInfoAdapter()
        rewardInfoAdapter.setOnItemClickListener { _, _, position ->
            list.forEachIndexed { index, price -> price.isSel = index == position }
            rewardInfoAdapter.notifyDataSetChanged()
        }
        view.priceRv.layoutManager = GridLayoutManager(context, 3)
        view.priceRv.adapter = rewardInfoAdapter
        rewardInfoAdapter.setNewData(list)
        view.confirmTv.setOnClickListener {
            list.firstOrNull { it.isSel }?.let {
                dismiss()
                // A null price is reported as 0.0.
                onReward(it.price ?: 0.0)
            }
        }
    }
}
