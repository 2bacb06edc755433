/*
 * Shows a paged list of consume records for one calendar month, which the user picks with a
 * year-and-month picker. The selected month is stored as a start/end string pair, and every
 * request to financeViewModel passes pageNum with that pair. Picking a month resets paging through
 * reGetData, while scrolling to the end asks for the next page. Results come back through LiveData
 * observers, which fill the adapter for the current page or roll pageNum back when a load-more
 * ends.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.utils.getCalender
import com.td.module_core.utils.parseDateToString
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.ConsumeAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_consume_activity.*
import java.util.Calendar
import javax.inject.Inject

class ConsumeActivity : BaseActivity() {
    /**
     * Owns paging in the list: its load-more callback advances pageNum and setPageData receives
     * the page the data belongs to.
     */
    private lateinit var consumeAdapter: ConsumeAdapter
    @Inject
    lateinit var financeViewModel: FinanceViewModel
    private lateinit var timePickerView: TimePickerView
    /**
     * Page currently requested; starts at 1, is reset to 1 by reGetData and goes back one step
     * when a load-more ends through complete.
     */
    private var pageNum = 1
    /**
     * Formatted bounds of the selected month, written only by setSelTime and sent with every list
     * request.
     */
    private var startTime = ""
    private var endTime = ""
    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build().inject(this)
    }

    override fun getLayoutId() = R.layout.mine_consume_activity

    override fun initView() {
        initTimePicker()
        toolbar.backClick { finish() }
        selMonth.click {
            timePickerView.show()
        }
        consumeAdapter = ConsumeAdapter()
        // Fetches the next page with the same month bounds, so paging stays inside the selected
        // month.
        consumeAdapter.setOnLoadMoreListener({
            pageNum += 1
            financeViewModel.getConsumeList(pageNum, startTime, endTime)
        }, consumeRv)
        consumeRv.layoutManager = LinearLayoutManager(this)
        consumeRv.addItemDecoration(
            LineItemDecoration(
                this, R.color.lineColor, 0, false, true,
                false, true
            )
        )
        consumeRv.adapter = consumeAdapter
        consumeAdapter.emptyView = EmptyView(this)

    }

    @SuppressLint("SetTextI18n")
    private fun initTimePicker() {
        val startDate = getCalender()
        val endDate = getCalender()
        startDate.set(2019, 0, 1)
        // On confirm, the label reads "本月" when year and month match a fresh getCalender();
        // otherwise it shows the 1-based month, since Calendar.MONTH starts at 0 (MONTH 4 shows as
        // 5月). The list then reloads from page 1.
        timePickerView = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val now = getCalender()
            val calender = getCalender()
            calender.time = date
            val year = calender.get(Calendar.YEAR)
            val month = calender.get(Calendar.MONTH)
            if (year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH)) {
                dateTip.text = "本月"
            } else {
                dateTip.text = "${year}年${month + 1}月"
            }
            setSelTime(calender)
            reGetData()
        })
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setCancelText("取消")//取消按钮文字
            .setCancelColor(ContextCompat.getColor(this, R.color.normalTextColor))
            .setSubmitText("确定")//确定按钮文字
            .setSubmitColor(ContextCompat.getColor(this, R.color.textColorPrimary))//确定按钮文字颜色
            .setTitleText("选择月份")
            .setTitleColor(ContextCompat.getColor(this, R.color.titleColor))
            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
            .setBgColor(Color.WHITE)
            .setRangDate(startDate, endDate)
            .isCenterLabel(true)
            .build()
    }

    /**
     * Mutates the given Calendar. For a date in month M, startTime is day 1 of M at 00:00:00 and
     * endTime is day 1 of the next month, so December rolls into January of the following year.
     */
    private fun setSelTime(date: Calendar) {
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1, 0, 0, 0)
        startTime = parseDateToString(date.time)
        date.add(Calendar.MONTH, 1)
        endTime = parseDateToString(date.time)
    }

    /**
     * First load covers the month of a fresh getCalender() value, at page 1.
     */
    override fun initData() {
        setSelTime(getCalender())
        financeViewModel.getConsumeList(pageNum, startTime, endTime)
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        financeViewModel.getConsumeList(pageNum, startTime, endTime)
    }

    override fun observeData() {
        super.observeData()
        financeViewModel.consumeInfoList.observe(this, Observer {
            consumeAdapter.setPageData(it, pageNum)
        })
        // When a completion arrives during load-more, the page that was tried is undone so the
        // next scroll asks for it again.
        financeViewModel.complete.observe(this, Observer {
            if (pageNum > 1) {
                pageNum--
                consumeAdapter.loadMoreFail()
            }
        })
    }
}
