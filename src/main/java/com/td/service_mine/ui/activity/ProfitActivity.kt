/*
 * Shows the user's earnings and a paged list of profit records for one calendar month, backed by
 * an injected FinanceViewModel. The month range lives in startTime and endTime, which setSelTime
 * fills. initData seeds the range with the current month, and the month picker replaces it and
 * then calls reGetData. Every list request, whether for the first page or a load-more page, sends
 * that shared range together with pageNum, and the list observer passes the current pageNum to the
 * adapter with each delivered page. financeViewModel is lateinit, so initDaggers must run before
 * any request or observer touches it.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.LogUtil
import com.td.module_core.utils.click
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.getCalender
import com.td.module_core.utils.parseDateToString
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.ProfitAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_profit_activity.*

import java.util.Calendar

import javax.inject.Inject

class ProfitActivity : BaseActivity() {

    private lateinit var profitAdapter: ProfitAdapter

    @Inject
    lateinit var financeViewModel: FinanceViewModel
    private lateinit var timePickerView: TimePickerView

    /**
     * Page counter shared by two paths: first-page requests reset it to 1, and the load-more
     * listener pre-increments it.
     */
    private var pageNum = 1

    /**
     * Formatted bounds of the selected month; both stay empty until setSelTime first runs.
     */
    private var startTime = ""
    private var endTime = ""

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_profit_activity
    }

    override fun initView() {
        val typeface = Typeface.createFromAsset(assets, "font/AgencyFB-Bold.otf")
        myProfit.typeface = typeface
        myMoney.typeface = typeface

        initTimePicker()
        backIv.click {
            finish()
        }
        selMonth.click {
            timePickerView.show()
        }
        profitAdapter = ProfitAdapter()
        profitAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The pre-increment makes the request ask for the page after the last one loaded, so 1
            // becomes 2 on the first scroll to the end.
            financeViewModel.getProfitList(++pageNum, startTime, endTime)
        }, profitRv)
        profitRv.layoutManager = LinearLayoutManager(this)
        profitRv.addItemDecoration(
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
        profitRv.adapter = profitAdapter
        profitAdapter.setEmptyView(EmptyView(this))
    }

    @SuppressLint("SetTextI18n")
    private fun initTimePicker() {
        val selectedDate = getCalender()
        val startDate = getCalender()
        // Earliest month the picker offers; Calendar months are zero-based, so 0 is January.
        startDate.set(2019, 0, 1)
        // 时间选择器
        timePickerView = TimePickerBuilder(this, OnTimeSelectListener { date, view ->
            val currentDate = getCalender()
            val selDate = getCalender()
            selDate.time = date
            val year = selDate.get(Calendar.YEAR)
            // Zero-based month, hence the month + 1 in the label below, e.g. MONTH 0 shows as 1月.
            val month = selDate.get(Calendar.MONTH)
            // Only a pick matching both the current year and month gets the relative label; the
            // same month in another year shows year and month.
            if (year == currentDate.get(Calendar.YEAR)
                && month == currentDate.get(Calendar.MONTH)
            ) {
                dateTip.text = "本月"
            } else {
                dateTip.text = "${year}年${month + 1}月"
            }
            // Updates the shared range before reGetData, because reGetData reads startTime and
            // endTime.
            setSelTime(selDate)
            reGetData()
        })
            .setType(booleanArrayOf(true, true, false, false, false, false)) // 只显示年、月
            .setCancelText("取消")//取消按钮文字
            .setCancelColor(ContextCompat.getColor(this, R.color.normalTextColor))
            .setSubmitText("确定")//确认按钮文字
            .setSubmitColor(ContextCompat.getColor(this, R.color.textColorPrimary))
            .setTitleText("选择月份")//标题文字
            .setTitleColor(ContextCompat.getColor(this, R.color.titleColor))
            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
            .setBgColor(Color.WHITE)
            .setRangDate(startDate, selectedDate)
            .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .build()
    }

    /**
     * Mutates the passed Calendar. The start is the first day of its month at 00:00:00, and the
     * end is exactly one month later, so a December pick ends at the start of the following
     * January because add rolls the year over.
     */
    private fun setSelTime(date: Calendar) {
        // 所选月份的起止时间
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1, 0, 0, 0)
        startTime = parseDateToString(date.time)
        date.add(Calendar.MONTH, 1)
        endTime = parseDateToString(date.time)
        LogUtil.d("startTime:$startTime")
        LogUtil.d("endTime:$endTime")
    }


    override fun initData() {
        // The default range is the current month, and the counter is reset because initData starts
        // a fresh list.
        setSelTime(getCalender())
        pageNum = 1
        financeViewModel.getProfitList(pageNum, startTime, endTime)
        // The summary request takes no month range, so the totals stay the same whichever month is
        // picked.
        financeViewModel.getMyProfit()
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        financeViewModel.getProfitList(pageNum, startTime, endTime)
        financeViewModel.getMyProfit()
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        financeViewModel.profitInfoList.observe(this, Observer {
            // pageNum is read when the page arrives, so the adapter gets the value set by the most
            // recent request.
            profitAdapter.setPageData(it, pageNum)
        })

        financeViewModel.myProfitInfo.observe(this, Observer {
            // Null fields fall back to 0.0 before formatting; incomeSum feeds both the large
            // figure and the cumulative line.
            myProfit.text = (it.incomeSum ?: 0.0).formatNumberNotFloat()
            myMoney.text = (it.freezeIncome ?: 0.0).formatNumberNotFloat()
            todayProfit.text = "今日收益：${(it.dayIncomeSum ?: 0.0).formatNumberNotFloat()}米粒"
            totalProfit.text = "累计收益：${(it.incomeSum ?: 0.0).formatNumberNotFloat()}米粒"
        })
    }
}
