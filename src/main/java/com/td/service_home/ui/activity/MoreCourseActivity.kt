/*
 * Shows a paged list of courses for one course type taken from the launching intent, with a header
 * image and toolbar title chosen per type. The injected CourseViewModel delivers pages through
 * LiveData, and the activity keeps pageNum in step with load-more, pull-to-refresh and completion
 * callbacks. For the 365 type it also loads purchase info from MineViewModel, shows a buy bar and
 * a share button, and reloads after a successful purchase. courseType is a lateinit assigned in
 * initView, so initView must run before initData or reGetData read it.
 */
package com.td.service_home.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.CourseType
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.toBuyCourseForResult
import com.td.module_core.utils.uMShare
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.setGone
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.CourseViewModel
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_base.adapter.CourseListAdapter
import com.td.service_home.R
import com.td.service_home.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import kotlinx.android.synthetic.main.home_more_course_activity.*

class MoreCourseActivity : BaseActivity(), UMShareListener {

    @Inject
    lateinit var courseViewModel: CourseViewModel

    @Inject
    lateinit var mineViewModel: MineViewModel

    // One-based number of the page last requested. Load-more raises it before requesting, first
    // load and refresh reset it to 1, and the complete observer lowers it.
    private var pageNum = 1

    private lateinit var courseListAdapter: CourseListAdapter

    private lateinit var courseType: CourseType

    // Request code sent with the buy screen and matched again in onActivityResult.
    private val BUY_365_REQUEST_CODE = 100

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_more_course_activity
    }

    override fun initView() {
        // The extra holds an enum ordinal. A missing extra gives 0, the first constant, and an
        // index past values() throws ArrayIndexOutOfBoundsException.
        courseType = CourseType.values()[intent.getIntExtra("courseType", 0)]
        val headerView = LayoutInflater.from(this).inflate(R.layout.home_more_course_header, null)
        val topImage: ImageView = headerView.findViewById(R.id.topImage)
        toolBar.backClick {
            finish()
        }
        // Types with no branch below keep this empty title and the header's default image.
        var title = ""
        when (courseType) {
            CourseType.TUTOR -> {
                topImage.setImageResource(R.drawable.icon_tutor_bg)
                title = "创业家导师专栏"
            }
            CourseType.FREE -> {
                topImage.setImageResource(R.drawable.icon_free_top_bg)
                title = "免费专区"
            }
            CourseType.FILM -> {
                topImage.setImageResource(R.drawable.icon_film_top_bg)
                title = "影视学破解商业密码"
            }
            CourseType.SERVICE_365 -> {
                topImage.setImageResource(R.drawable.icon_365_top_bg)
                // Only the 365 type gets a share icon. The activity itself is passed as the share
                // listener, so the callbacks at the end of the class receive the share events.
                toolBar.setImageResource(R.drawable.icon_share3)
                toolBar.rightClick {
                    val imageResId = R.drawable.icon_365_share
                    uMShare(
                        "http://www.course-share.example/share/courseList.html",
                        "罗杰斯大会/创投兵法课等你来看",
                        "发现云学最新行情，了解云学最新动态",
                        imageResId, hashMapOf("courseType" to "4"), this, this
                    )
                }

                title = "365专栏"
            }
            else -> {
            }
        }
        toolBar.setTitle(title)

        buy365Tv.click {
            // Does nothing until about365Info holds a value, so the price passed to the buy screen
            // always comes from loaded info.
            val info = mineViewModel.about365Info.value
            if (info != null) {
                toBuyCourseForResult(this, BUY_365_REQUEST_CODE, is365 = true, price = info.price)
            }
        }
        courseListAdapter = CourseListAdapter()
        with(courseListAdapter) {
            addHeaderView(headerView)
            setPreLoadNumber(3)
            // Fires when the list nears its end, with 3 items of preload. For example, with page 1
            // shown, pageNum becomes 2 and page 2 is requested.
            setOnLoadMoreListener({
                pageNum++
                courseViewModel.getMoreCourseList(pageNum, courseType)
            }, moreRv)
            setOnItemClickListener { adapter, _, position ->
                val bean = (adapter as CourseListAdapter).data[position] as CourseInfo
                ARouter.getInstance().build("/course/CourseActivity")
                    .withInt("courseId", bean.coursesId ?: 0)
                    .navigation()
            }
        }

        moreRv.run {
            layoutManager = LinearLayoutManager(this@MoreCourseActivity)
            addItemDecoration(LineItemDecoration(this@MoreCourseActivity, R.color.lineColor,
                showBottomLine = true))
            adapter = courseListAdapter
        }
        // Shown by the adapter while the list has no items.
        courseListAdapter.setEmptyView(EmptyView(this))
        refreshLayout.setOnRefreshListener {
            reGetData()
        }
    }


    override fun initData() {
        pageNum = 1
        courseViewModel.getMoreCourseList(pageNum, courseType)
        if (courseType == CourseType.SERVICE_365) {
            mineViewModel.get365Info()
        }
    }

    // Does the same work as initData after the base call, so a refresh always restarts from page
    // 1.
    override fun reGetData() {
        super.reGetData()
        pageNum = 1
        courseViewModel.getMoreCourseList(pageNum, courseType)
        if (courseType == CourseType.SERVICE_365) {
            mineViewModel.get365Info()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        courseViewModel.moreCourseInfo.observe(this, Observer {
            refreshLayout.isRefreshing = false
            // Passes the page data together with the pageNum it was requested for.
            courseListAdapter.setPageData(it, pageNum)
        })


        // Stops the refresh spinner in every case. If page 3 was requested, pageNum drops back to
        // 2, so the next load-more asks for page 3 again.
        courseViewModel.complete.observe(this, Observer {
            refreshLayout.isRefreshing = false
            // a failed load-more request rolls the page number back
            if (pageNum > 1) {
                pageNum--
                courseListAdapter.loadMoreFail()
            }
        })


        mineViewModel.about365Info.observe(this, Observer {
            // Hides the bar only when type365 is exactly false. A null or true value calls
            // setGone(false).
            bottom365.setGone(it.type365 == false)
            // A null price is formatted as 0.0.
            buy365Tv.text = "${(it.price ?: 0.0).formatNumberNotFloat()}购买专栏所有课程"
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only after the buy screen returns RESULT_OK, so a cancelled purchase leaves the
        // list unchanged.
        if (requestCode == BUY_365_REQUEST_CODE && resultCode == RESULT_OK) {
            reGetData()
        }
    }


    override fun onStart(p0: SHARE_MEDIA?) {
        // Only the start of a share is handled, through checkCanShare. The result, cancel and
        // error callbacks below are empty, so those events are ignored.
        checkCanShare(this, p0)
    }

    override fun onResult(p0: SHARE_MEDIA?) {

    }

    override fun onCancel(p0: SHARE_MEDIA?) {

    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

    }
}
