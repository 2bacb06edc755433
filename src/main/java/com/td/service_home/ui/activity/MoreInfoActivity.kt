/*
 * Shows a pull-to-refresh, paged list of items of one course type and opens an item's detail
 * screen when it is tapped. The course type comes from an int extra. All pages are fetched through
 * the injected view model, and pageNum records the page requested last: it is reset to 1 on the
 * first load and on refresh, and raised by one on each load-more. Results arrive through
 * goodInformationInfo and go to the adapter together with pageNum. The complete signal stops the
 * spinner and undoes a failed load-more.
 */
package com.td.service_home.ui.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.CourseType
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.toInfoDetail
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_home.R
import com.td.service_home.adapter.InfoAdapter
import com.td.service_home.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.home_more_info_activity.*
import javax.inject.Inject

class MoreInfoActivity : BaseActivity() {
    private var pageNum = 1
    private lateinit var infoAdapter: InfoAdapter
    @Inject
    lateinit var courseViewModel: CourseViewModel
    private lateinit var courseType: CourseType

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this as FragmentActivity))
            .build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_more_info_activity
    }

    override fun initView() {
        toolBar.backClick { finish() }
        val type = intent.getIntExtra("courseType", 0)
        // The extra is used as an ordinal, so the default 0 selects the first constant, and an int
        // outside the enum's range throws.
        courseType = CourseType.values()[type]
        toolBar.setTitle(
            when (courseType) {
                CourseType.INFORMATION -> "优质资讯"
                CourseType.SERVICE_365 -> "365专栏"
                CourseType.CAPITAL -> "资本模式放大镜"
                else -> {
                    ""
                }
            }
        )
        infoAdapter = InfoAdapter()
        infoAdapter.setPreLoadNumber(3)
        infoAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The counter is incremented before the call, so after page 1 this requests page 2.
            courseViewModel.getMoreCourseList(++pageNum, courseType)
        }, moreRv)

        infoAdapter.setOnItemClickListener { adapter, _, position ->
            val data = (adapter as InfoAdapter).data[position]
            val id = data.id
            // A null id is passed to the detail screen as 0.
            toInfoDetail(id ?: 0)
        }
        moreRv.layoutManager = LinearLayoutManager(this)
        moreRv.addItemDecoration(
            LineItemDecoration(
                context = this,
                color = R.color.lineColor,
                showTopLine = true,
                showBottomLine = true
            )
        )
        moreRv.adapter = infoAdapter
        refreshLayout.setOnRefreshListener { reGetData() }
    }

    override fun initData() {
        pageNum = 1
        courseViewModel.getMoreCourseList(pageNum, courseType)
    }

    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        courseViewModel.getMoreCourseList(pageNum, courseType)
    }

    override fun observeData() {
        super.observeData()
        courseViewModel.goodInformationInfo.observe(this, Observer {
            refreshLayout.isRefreshing = false
            // The adapter receives the page number requested last, not one reported by the
            // response.
            infoAdapter.setPageData(it, pageNum = pageNum)
        })
        courseViewModel.complete.observe(this, Observer {
            refreshLayout.isRefreshing = false
            // a failed load-more rolls the page counter back
            if (pageNum > 1) {
                // If loading page 3 fails, the counter goes back to 2, so the next scroll asks for
                // 3 again.
                pageNum--
                infoAdapter.loadMoreFail()
            }
        })
    }
}
