/*
 * Shows a paged list of cash records for one calendar month, chosen with a year-and-month picker.
 * startTime and endTime hold the bounds of the selected month, and pageNum holds the page last
 * requested. initData loads page 1 of the current month, picking a month recomputes the bounds and
 * reloads from page 1, and scrolling to the end asks for the next page. Every result reaches the
 * adapter through the cashInfoList observer, together with pageNum.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.LogUtil
import com.td.module_core.utils.click
import com.td.module_core.utils.getCalender
import com.td.module_core.utils.parseDateToString
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.CashAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_cash_history_activity.*
import java.util.Calendar
import javax.inject.Inject

class CashHistoryActivity : BaseActivity() {
    private lateinit var cashAdapter: CashAdapter
    @Inject
    lateinit var financeViewModel: FinanceViewModel
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_cash_history_activity
    }

    /**
     * Page last requested. The observer passes it to the adapter with each result, so every
     * request path updates it before calling getCashList.
     */
    private var pageNum = 1
    private var startTime = ""
    private var endTime = ""
    private lateinit var timePickerView: TimePickerView

    override fun initView() {
        // The picker is built first because the selMonth click handler uses the lateinit
        // timePickerView.
        initTimePicker()
        toolbar.backClick {
            finish()
        }
        selMonth.click {
            timePickerView.show()
        }
        cashAdapter = CashAdapter()
        cashAdapter.setOnLoadMoreListener({
            // Incremented before the request, so the matching observer callback receives the new
            // page number.
            pageNum++
            financeViewModel.getCashList(pageNum, startTime, endTime)
        },cashRv)
        cashRv.layoutManager = LinearLayoutManager(this)
        cashRv.addItemDecoration(
            LineItemDecoration(
                this,
                R.color.lineColor,
                0,
                false,
                true,
                false,
                true
            )
        )
        cashRv.adapter = cashAdapter
        cashAdapter.setEmptyView(EmptyView(this))
    }

    @SuppressLint("SetTextI18n")
    private fun initTimePicker() {
        var selCalender = getCalender()
        var nowCalender = getCalender()
        // The picker's lower bound is this fixed first of January. Its upper bound is nowCalender,
        // taken when the picker is built.
        selCalender.set(2019, 0, 1)
        timePickerView = TimePickerBuilder(
            this
        ) { date, v -> //选中事件回调
            var nowCalender = getCalender()
            var selTime = getCalender()
            selTime.time = date
            var year = selTime.get(Calendar.YEAR)
            var month = selTime.get(Calendar.MONTH)
            // Calendar.MONTH is zero-based: it is compared raw here and shown plus one below, so
            // month index 4 displays as 5. The current month is checked against a calendar taken
            // when the choice is made, not when the picker was built.
            if (year == nowCalender.get(Calendar.YEAR) && month == nowCalender.get(Calendar.MONTH)) {
                dateTip.text = "本月"
            } else {
                dateTip.text = "${year}年${month + 1}月"
            }
            setSelTime(selTime)
            reGetData()
        }
            .setType(booleanArrayOf(true, true, false, false, false, false)) //分别对应年月日时分秒
            .setCancelText("取消")//取消按钮文字
            .setCancelColor(ContextCompat.getColor(this, R.color.normalTextColor))
            .setSubmitText("确定")//确认按钮文字
            .setSubmitColor(ContextCompat.getColor(this, R.color.textColorPrimary))
            .setTitleText("选择月份")
            .setTitleColor(ContextCompat.getColor(this, R.color.titleColor))
            .setOutSideCancelable(true)
            .setBgColor(Color.WHITE)
            .setRangDate(selCalender, nowCalender)//起始终止年月日设定
            .isCenterLabel(true)
            .build()
    }

    /**
     * Mutates the given Calendar. Any day in March becomes startTime on March 1 at 00:00:00 and
     * endTime on April 1 at 00:00:00, and December rolls over to January of the next year.
     */
    private fun setSelTime(selTime: Calendar) {
        selTime.set(selTime.get(Calendar.YEAR), selTime.get(Calendar.MONTH), 1, 0, 0, 0)
        startTime = parseDateToString(selTime.time)
        selTime.add(Calendar.MONTH, 1)
        endTime = parseDateToString(selTime.time)
        LogUtil.d("startTime:$startTime")
        LogUtil.d("endTime:$endTime")
    }

    override fun initData() {
        setSelTime(getCalender())
        pageNum = 1
        financeViewModel.getCashList(pageNum, startTime, endTime)
    }

    override fun reGetData() {
        super.reGetData()
        // A new month restarts paging, so results replace the list rather than continuing the old
        // page count.
        pageNum = 1
        financeViewModel.getCashList(pageNum, startTime, endTime)
    }

    override fun observeData() {
        super.observeData()
        financeViewModel.cashInfoList.observe(this, Observer {
            cashAdapter.setPageData(it, pageNum)
        })
    }
}
