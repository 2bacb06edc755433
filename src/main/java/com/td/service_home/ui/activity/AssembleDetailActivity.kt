/*
 * Shows one group-buy for `groupId`: it asks `CourseViewModel` to load it, then redraws the whole
 * screen on every `assembleInfo` emission. Each redraw fills in the course header and member list,
 * starts a one-second countdown, and sets the buy button's label. The button's click action is
 * chosen by matching that label text, so the labels and the `when` branches must stay in sync.
 * Both a new intent and a successful purchase result call `reGetData` to reload.
 */
package com.td.service_home.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.net.entities.AssembleInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.getCountdown
import com.td.module_core.utils.isAfter
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.parseStringToDate
import com.td.module_core.utils.toBuyCourseForResult
import com.td.module_core.utils.toCourseDetail
import com.td.module_core.utils.uMShare
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_home.R
import com.td.service_home.adapter.AssembleMemberAdapter
import com.td.service_home.di.component.DaggerVmComponent
import com.td.service_home.ui.fragment.RecGroupFragment
import com.td.service_home.ui.fragment.RecType
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.home_assemble_detail_activity.*

@Route(path = "/course/AssembleDetailActivity")
class AssembleDetailActivity : BaseActivity(), UMShareListener {

    private lateinit var assembleMemberAdapter: AssembleMemberAdapter

    // Filled from the "groupId" extra by the ARouter injector. It can become null after
    // `onNewIntent`, so every reader falls back to 0.
    @Autowired
    @JvmField
    var groupId: Int? = 0

    @Inject
    lateinit var courseViewModel: CourseViewModel

    // Holds the countdown subscription. `clearDisposable` runs before a new one is made, so at
    // most one timer ticks at a time.
    private var groupDisposable: Disposable? = null
    // The purchase screen is started with this code, and `onActivityResult` reloads the group when
    // it returns `RESULT_OK`.
    val BUY_COURSE_REQUEST_CODE = 1

    // Injects `courseViewModel`, which is `lateinit`, so this must run before any data or observer
    // method reads it.
    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_assemble_detail_activity
    }

    // Takes the new group id from the new intent and reloads. If the intent is null, `groupId`
    // becomes null and the load uses 0.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        groupId = intent?.getIntExtra("groupId", 0)
        reGetData()
    }

    override fun initView() {
        toolBar.backClick { finish() }
        assembleMemberAdapter = AssembleMemberAdapter()
        memberRv.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        memberRv.adapter = assembleMemberAdapter
    }

    override fun initData() {
        courseViewModel.getAssembleDetail(groupId ?: 0)
    }

    override fun reGetData() {
        super.reGetData()
        courseViewModel.getAssembleDetail(groupId ?: 0)
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // Each emission reruns everything below: the click handlers are set again, the timer is
        // restarted and the recommendation area is rebuilt.
        courseViewModel.assembleInfo.observe(this, Observer {
            it.run {

                courseBody.clickWithTrigger {
                    coursesId?.run { toCourseDetail(this) }
                }

                this@AssembleDetailActivity.loadImage(coursesPic, courseCover)
                titleTv.text = coursesName ?: ""
                topPriceTv.text = "拼团价：${(groupPrice ?: 0.0).formatNumberNotFloat()}米粒"
                val deadTime = (endTime ?: "").parseStringToDate()
                assembleMemberAdapter.setNewData(userList)

                // True means the recommendation fragment is shown. It is cleared when the user has
                // already joined, the group succeeded, or the user has paid.
                var flag = true
                buyMsgTv.visibility = View.GONE
                // Stops the previous countdown so that repeated emissions don't stack timers on
                // the same `TextView`.
                clearDisposable()

                // Only state 1 with a deadline still ahead counts as in progress; every other
                // combination takes the ended branch.
                if (state == 1 && deadTime.isAfter()) {
                    //拼团中
                    buyTipTv.text = "拼团倒计时"
                    buyMsgTv.visibility = View.VISIBLE
                    // The interval fires at once, then every second, on the main thread. For a
                    // deadline 90 s away, it shows about 90 countdown ticks, then reloads and
                    // stops itself.
                    groupDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (deadTime.isAfter()) {
                                buyMsgTv.text = getCountdown(deadTime.time)
                            } else {
                                reGetData()
                                clearDisposable()
                            }
                        }
                    // `isGroup` 1 means this user has already joined, so the button offers sharing
                    // instead of payment.
                    if (isGroup == 1) {
                        buyTv.text = "已参团，去分享"
                        flag = false
                    } else {
                        buyTv.text = "确认支付"
                    }
                } else {
                    //已结束
                    if (isSuccess == 1) {
                        //成功
                        buyTv.text = "查看课程"
                        buyTipTv.text = "拼团成功"
                        flag = false
                    } else {
                        // A failed group that the user already paid for still leads to the course,
                        // not to a new group.
                        if (isPay == 1) {
                            buyTv.text = "查看课程"
                            flag = false
                        } else {
                            buyTv.text = "再次发起拼单"
                        }
                        buyTipTv.text = "拼团失败"
                    }
                }
                // `replace` keeps a single recommendation fragment in the frame across redraws.
                if (flag) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.recGroupFrame, RecGroupFragment.newInstance(coursesId ?: 0, RecType.ASSEMBLE.ordinal))
                        .commit()
                } else {
                    recGroupFrame.removeAllViews()
                }

                // The action depends on the label set above; a label with no matching branch does
                // nothing.
                buyTv.click {
                    when (buyTv.text.toString()) {
                        "确认支付" -> {
                            // Passes `groupType` and this screen's `groupId` so that the purchase
                            // is made for this group.
                            toBuyCourseForResult(this@AssembleDetailActivity, BUY_COURSE_REQUEST_CODE, coursesId ?: 0, groupType, this@AssembleDetailActivity.groupId)
                        }
                        "已参团，去分享" -> {
                            shareGroup(this)
                        }
                        "再次发起拼单", "查看课程" -> {
                            toCourseDetail(coursesId ?: 0)
                        }
                    }
                }
            }
        })
    }

    // Does nothing when no subscription exists or it is already disposed, so it can be called
    // repeatedly.
    fun clearDisposable() {
        groupDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    // Stops the countdown before teardown so that ticks no longer update views or trigger reloads.
    override fun onDestroy() {
        clearDisposable()
        super.onDestroy()
    }

    // The group id travels as a share parameter, and a null id is sent as "0".
    fun shareGroup(assembleInfo: AssembleInfo) {
        val shareParams = hashMapOf<String, String>()
        shareParams["groupId"] = (groupId ?: 0).toString()
        uMShare("http://www.share-site.example/app/assembleDetail.html", assembleInfo.coursesName ?: "", "我正在“墨宝”参与本课程拼团，快来一起学习吧~", assembleInfo.coursesPic
            ?: "", shareParams, this@AssembleDetailActivity, this@AssembleDetailActivity)

    }

    // Only the start of a share does anything, through `checkCanShare`; the other callbacks are
    // left empty.
    override fun onStart(p0: SHARE_MEDIA?) {
        checkCanShare(this@AssembleDetailActivity, p0)
    }

    override fun onCancel(p0: SHARE_MEDIA?) {
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
    }

    override fun onResult(p0: SHARE_MEDIA?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share SDK before handling the purchase result, because
        // sharing may return through this callback too.
        UMShareAPI.get(this@AssembleDetailActivity).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                BUY_COURSE_REQUEST_CODE -> {
                    reGetData()
                }
            }
        }
    }
}
