/*
 * Shows group-buy price options in a horizontal list, with the chosen one marked through isSel. On
 * confirm it closes itself and passes the marked option's peopleNum to onPick. The options are
 * supplied after construction through setNewData.
 */
package com.td.service_home.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.service_home.R
import com.td.service_home.adapter.BuyCourseAdapter
import com.td.service_home.entity.CoursePrice
import kotlinx.android.synthetic.main.home_buy_course_dialog.view.*

/**
 * 发起拼团：选择几人团，确定后按所选人数去购买
 */
class BuyCourseDialog(context: Context, private val onPick: (peopleNum: Int) -> Unit) : Dialog(context) {
    private val buyCourseAdapter = BuyCourseAdapter()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(context, R.layout.home_buy_course_dialog, null)
        setContentView(view)
        buyCourseAdapter.setOnItemClickListener { _, _, position ->
            buyCourseAdapter.data.forEachIndexed { index, price -> price.isSel = index == position }
            buyCourseAdapter.notifyDataSetChanged()
        }
        view.priceRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.priceRv.adapter = buyCourseAdapter
        view.confirmTv.setOnClickListener {
            // If nothing is marked yet (no tap and no isSel preset in the data), confirm does
            // nothing and the dialog stays open.
            buyCourseAdapter.data.firstOrNull { it.isSel }?.let {
                dismiss()
                onPick(it.peopleNum)
            }
        }
    }

    fun setNewData(list: ArrayList<CoursePrice>) {
        buyCourseAdapter.setNewData(list)
    }
}
