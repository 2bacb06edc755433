/*
 * Runs the home screen: a RecyclerView whose vlayout DelegateAdapter stacks one sub-adapter per
 * section, in a fixed order, under an action bar that fades in as the list scrolls. initDaggers
 * injects the two view models, initView builds the adapters, initData and reGetData start a batch
 * of loads, and observeData sends each LiveData result to its sub-adapter. The activity section is
 * added to and removed from slot 3 as its data changes, and getRealPosition shifts the later slots
 * to match. EventBus events keep the audio list in step with the player and trigger a reload.
 */
package com.td.service_home.ui.fragment

import android.content.Intent
import android.graphics.Color

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.td.module_core.base.BaseActivity
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.AudioSourceChange
import com.td.module_core.config.CourseType
import com.td.module_core.config.FloatVoiceClose
import com.td.module_core.config.HomeReGetData
import com.td.module_core.config.IconType
import com.td.module_core.data.net.entities.ActivityCourse
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.data.net.entities.GoodInformationInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.entity.MsgType
import com.td.module_core.utils.click
import com.td.module_core.utils.setGone
import com.td.module_core.viewmodel.CommonViewModel
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_home.R
import com.td.service_home.adapter.BannerAdapter
import com.td.service_home.adapter.CourseViewClickListener
import com.td.service_home.adapter.FreeItemListener
import com.td.service_home.adapter.InformationClickListener
import com.td.service_home.adapter.Service365Adapter
import com.td.service_home.adapter.ServiceActivityAdapter
import com.td.service_home.adapter.ServiceAllKnowAdapter
import com.td.service_home.adapter.ServiceBusinessAdapter
import com.td.service_home.adapter.ServiceCapitalAdapter
import com.td.service_home.adapter.ServiceInformationAdapter
import com.td.service_home.adapter.ServiceMenuAdapter
import com.td.service_home.adapter.ServiceSharedAdapter
import com.td.service_home.adapter.ServiceTutorAdapter
import com.td.service_home.di.component.DaggerVmComponent
import com.td.service_home.ui.activity.MoreAllKnowActivity
import com.td.service_home.ui.activity.MoreCourseActivity
import com.td.service_home.ui.activity.MoreInfoActivity
import com.td.service_home.ui.activity.SearchCourseActivity
import com.td.service_home.ui.view.RedPackageDialog
import com.td.service_home.ui.view.RedScoreDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.home_fragment.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description : 首页
 */
class HomeFragment : BaseFragment() {

    @Inject
    lateinit var commonViewModel: CommonViewModel

    @Inject
    lateinit var courseViewModel: CourseViewModel

    /**
     * Running total of every dy reported by the scroll listener, so it tracks the list's distance
     * from the top and sets the action bar's alpha.
     */
    private var oldScroll = 0//状态栏透明度记录

    private lateinit var delegateAdapter: DelegateAdapter //代理器
    /**
     * The full number of sections when the activity section is present: the nine added in
     * initAdapter plus serviceActivityAdapter. When the delegate's own count is one lower, the
     * activity section is absent.
     */
    private val adaptersCount = 10//适配器地个数
    private lateinit var bannerAdapter: BannerAdapter
    private lateinit var serviceMenuAdapter: ServiceMenuAdapter
    private lateinit var serviceAllKnowAdapter: ServiceAllKnowAdapter
    private lateinit var serviceActivityAdapter: ServiceActivityAdapter
    private lateinit var serviceTutorAdapter: ServiceTutorAdapter
    private lateinit var service365Adapter: Service365Adapter
    private lateinit var serviceCapitalAdapter: ServiceCapitalAdapter
    private lateinit var serviceBusinessAdapter: ServiceBusinessAdapter
    private lateinit var serviceInformationAdapter: ServiceInformationAdapter
    private lateinit var serviceSharedAdapter: ServiceSharedAdapter


    /**
     * When the floating voice control reports it is not open, the all-know list clears its play
     * state so no item still shows as playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleFloatVoice(floatVoiceClose: FloatVoiceClose) {
        if (!floatVoiceClose.isOpen) {
            serviceAllKnowAdapter.resetPlayStatus()
        }
    }

    /**
     * Passes the new audio source id and URL to the all-know list so it can mark the item that is
     * now playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun allKnowSourceChange(audioSourceChange: AudioSourceChange) {
        serviceAllKnowAdapter.playingSourceChange(audioSourceChange.sourceId, audioSourceChange.sourceUrl)
    }

    /**
     * Runs the same reload as pull-to-refresh when another screen posts HomeReGetData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeReGetData(homeReGetData: HomeReGetData) {
        reGetData()
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(requireActivity())).build().inject(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.home_fragment
    }

    /**创建适配器*/
    override fun initView() {
        // delegateAdapter is assigned here and read later by the observers and getRealPosition, so
        // initView must run before observeData delivers data.
        val layoutManager = VirtualLayoutManager(requireContext())
        delegateAdapter = DelegateAdapter(layoutManager)
        mainRv.layoutManager = layoutManager
        mainRv.adapter = initAdapter(delegateAdapter)

        mainRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Alpha rule: 0 at or above the top, linear across the banner's height, then
                // opaque. Example: bannerHeight 400 and oldScroll 100 give f = 0.25, so the alpha
                // is 63. If bannerHeight is 0, the range 1..0 is empty and any downward scroll
                // goes straight to opaque.
                oldScroll += dy
                when {
                    oldScroll <= 0 -> {
                        // Only the alpha changes between the three branches; the RGB stays the
                        // same, so the bar fades instead of changing colour.
                        actionBar.setBackgroundColor(Color.argb(0, 0xFF, 0x78, 0x00))
                    }
                    oldScroll in 1..bannerAdapter.bannerHeight -> {
                        val f = oldScroll.toFloat() / bannerAdapter.bannerHeight.toFloat()
                        actionBar.setBackgroundColor(Color.argb((f * 255).toInt(), 0xFF, 0x78, 0x00))
                    }
                    else -> {
                        actionBar.setBackgroundColor(Color.argb(255, 0xFF, 0x78, 0x00))
                    }
                }
            }
        })
        // Pull-to-refresh reloads every section; the spinner is stopped by the complete and
        // bannerInfo observers, not here.
        smartRefresh.setOnRefreshListener {
            reGetData()
        }
        news.click {
            // 消息
            ARouter.getInstance().build("/mine/MsgActivity").navigation()
        }
        searchP.click {
            startActivity(Intent().apply { setClass(requireContext(), SearchCourseActivity::class.java) })
        }
    }

    /**创建独立的子适配器*/
    private fun initAdapter(delegateAdapter: DelegateAdapter): DelegateAdapter {
        // Order in the delegate after the adds below: banner 0, menu 1, all-know 2, tutor 3, 365
        // 4, capital 5, business 6, information 7, shared 8. The activity adapter is built but not
        // added here; the activityCourseList observer inserts it at 3 when it has data.
        bannerAdapter = BannerAdapter(requireContext(), SingleLayoutHelper()) //创建独立的subAdapter  1
        serviceMenuAdapter = ServiceMenuAdapter(requireContext(), SingleLayoutHelper()) //创建独立的subAdapter 2
        serviceAllKnowAdapter = ServiceAllKnowAdapter(requireContext(), clickMore = {
            startActivity(Intent().apply { setClass(requireContext(), MoreAllKnowActivity::class.java) })
        }, platStatusChange = {
            if (activity!! is BaseActivity) {
                (activity as BaseActivity).updateVoiceControlView()
            }
        }) //创建独立的subAdapter 3
        // An activity item opens the course page with both ids, so the course page can tell which
        // activity the course was opened from.
        serviceActivityAdapter = ServiceActivityAdapter(requireContext(), object : ServiceActivityAdapter.ItemClickListener {
            override fun onClick(courseId: Int, activityId: Int) {
                ARouter.getInstance().build("/course/CourseActivity").withInt("courseId", courseId).withInt("activityId", activityId).navigation()
            }
        }) //创建独立的subAdapter 4
        serviceTutorAdapter = ServiceTutorAdapter(requireContext(), object : CourseViewClickListener {
            override fun clickMore() {
                // Each "more" button passes its CourseType ordinal as "courseType" so one list
                // activity can serve several sections.
                startActivity(Intent().apply { setClass(requireContext(), MoreCourseActivity::class.java) }.apply { putExtra("courseType", CourseType.TUTOR.ordinal) })
            }

            override fun clickChange() {
                // "Change" re-requests the tutor list with the default second argument, which
                // differs from the explicit true used in loadCourseData.
                courseViewModel.getCourseInfoList(CourseType.TUTOR)
            }

            override fun itemClick(courseInfo: CourseInfo) {
                // A null coursesId is sent as 0 instead of leaving the extra out.
                ARouter.getInstance().build("/course/CourseActivity").withInt("courseId", courseInfo.coursesId ?: 0).navigation()
            }
        })  //创建独立的subAdapter 5
        service365Adapter = Service365Adapter(requireContext(), object : CourseViewClickListener {
            override fun clickMore() {
                startActivity(Intent().apply { setClass(requireContext(), MoreCourseActivity::class.java) }.apply { putExtra("courseType", CourseType.SERVICE_365.ordinal) })
            }

            // The 365 section's change button does nothing.
            override fun clickChange() {
            }

            override fun itemClick(courseInfo: CourseInfo) {
                ARouter.getInstance().build("/course/CourseActivity").withInt("courseId", courseInfo.coursesId ?: 0).navigation()
            }
        })
        serviceCapitalAdapter = ServiceCapitalAdapter(requireContext(), object : InformationClickListener {
            override fun clickMore() {
                startActivity(Intent().apply { setClass(requireContext(), MoreInfoActivity::class.java) }.apply { putExtra("courseType", CourseType.CAPITAL.ordinal) })
            }

            override fun itemClick(goodInformationInfo: GoodInformationInfo) {
                // Information-style items go to InformationActivity but still put their id under
                // the "courseId" key.
                ARouter.getInstance().build("/course/InformationActivity").withInt("courseId", goodInformationInfo.id ?: 0).navigation()
            }
        })  //创建独立的subAdapter 6
        serviceBusinessAdapter = ServiceBusinessAdapter(requireContext(), object : CourseViewClickListener {
            override fun clickMore() {
                startActivity(Intent().apply { setClass(requireContext(), MoreCourseActivity::class.java) }.apply { putExtra("courseType", CourseType.FILM.ordinal) })

            }

            override fun clickChange() {
                courseViewModel.getCourseInfoList(CourseType.FILM)
            }

            override fun itemClick(courseInfo: CourseInfo) {
                ARouter.getInstance().build("/course/CourseActivity").withInt("courseId", courseInfo.coursesId ?: 0).navigation()
            }
        })  //创建独立的subAdapter 7
        serviceInformationAdapter = ServiceInformationAdapter(requireContext(), object : InformationClickListener {
            override fun clickMore() {
                startActivity(Intent().apply { setClass(requireContext(), MoreInfoActivity::class.java) }.apply { putExtra("courseType", CourseType.INFORMATION.ordinal) })
            }

            override fun itemClick(goodInformationInfo: GoodInformationInfo) {
                ARouter.getInstance().build("/course/InformationActivity").withInt("courseId", goodInformationInfo.id ?: 0).navigation()
            }
        })  //创建独立的subAdapter 8
        serviceSharedAdapter = ServiceSharedAdapter(requireContext(), object : FreeItemListener {
            override fun loadMore() {
                // Paging for the free list passes false, while loadCourseData passes true for the
                // first load; results and failures come back through freeCourseInfo and
                // infoLoadFail.
                courseViewModel.getCourseInfoList(CourseType.FREE, false)
            }

            override fun itemClick(courseInfo: CourseInfo) {
                ARouter.getInstance().build("/course/CourseActivity").withInt("courseId", courseInfo.coursesId ?: 0).navigation()
            }
        })//创建独立的subAdapter 9
        // The add order fixes each section's slot; getRealPosition and the hard-coded 3 in the
        // activity observer both depend on it.
        delegateAdapter.addAdapter(bannerAdapter) //绑定适配器到主适配器
        delegateAdapter.addAdapter(serviceMenuAdapter) //绑定适配器到主适配器
        delegateAdapter.addAdapter(serviceAllKnowAdapter) //绑定适配器到主适配器
        delegateAdapter.addAdapter(serviceTutorAdapter) //绑定适配器到主适配器
        delegateAdapter.addAdapter(service365Adapter) //绑定适配器到主适配器
        delegateAdapter.addAdapter(serviceCapitalAdapter) //绑定适配器到主适配器
        delegateAdapter.addAdapter(serviceBusinessAdapter) //绑定适配器到主适配器
        delegateAdapter.addAdapter(serviceInformationAdapter) //绑定适配器到主适配器
        delegateAdapter.addAdapter(serviceSharedAdapter) //绑定适配器到主适配器
        return delegateAdapter
    }

    override fun onResume() {
        // Runs on every resume, so the unread badge refreshes when the user comes back from
        // another screen.
        super.onResume()
        //获取未读消息数量
        commonViewModel.getUnReadMsgNum()
    }

    override fun observeData() {
        super.observeData()
        //数据加载完成
        courseViewModel.complete.observe(this, androidx.lifecycle.Observer {
            // Stops the refresh spinner once the view model reports loading is done; the banner
            // observer does the same.
            smartRefresh.isRefreshing = false
        })
        //观察定位城市
        commonViewModel.location.observe(this, androidx.lifecycle.Observer {
            // Shows the city from the located address in the action bar.
            address.text = it.city
        })
        //观察广告轮播图数据
        courseViewModel.bannerInfo.observe(this, androidx.lifecycle.Observer {
            bannerAdapter.setImages(it)
            smartRefresh.isRefreshing = false
        })
        //观察全知道数据
        courseViewModel.allKnowInfo.observe(this, androidx.lifecycle.Observer {
            serviceAllKnowAdapter.setNewData(data = it)
            // Slot 2 comes before the activity slot, so getRealPosition leaves it unchanged.
            delegateAdapter.notifyItemChanged(getRealPosition(2))
        })
        //观察导师课程数据
        courseViewModel.tutorCourseInfo.observe(this, androidx.lifecycle.Observer {
            serviceTutorAdapter.setNewData(it)
            delegateAdapter.notifyItemChanged(getRealPosition(4))
        })
        //观察365课程数据
        courseViewModel.course365Info.observe(this, androidx.lifecycle.Observer {
            service365Adapter.setNewData(it.toMutableList())
            delegateAdapter.notifyItemChanged(getRealPosition(5))
        })
        //观察活动课程
        courseViewModel.activityCourseList.observe(this, androidx.lifecycle.Observer {
            // The count check makes repeated empty or non-empty results do nothing. The section is
            // removed only while it is present (10 sections) and re-inserted only while it is
            // absent (9). The new data is set in every case.
            if (it.isEmpty() && delegateAdapter.adaptersCount == adaptersCount) {
                delegateAdapter.removeAdapter(serviceActivityAdapter)
                delegateAdapter.notifyItemRemoved(3)
            } else if (it.isNotEmpty() && delegateAdapter.adaptersCount == adaptersCount - 1) {
                // Inserting at 3 puts the section between all-know and tutor and pushes every
                // later slot down by one.
                delegateAdapter.addAdapter(3, serviceActivityAdapter)
                delegateAdapter.notifyItemInserted(3)
            }
            serviceActivityAdapter.setNewData(it)
        })


        //观察资本精英数据
        courseViewModel.capitalCourseInfo.observe(this, androidx.lifecycle.Observer {
            serviceCapitalAdapter.setNewData(it)
        })
        //观察商学课程数据
        courseViewModel.filmCourseInfo.observe(this, androidx.lifecycle.Observer {
            serviceBusinessAdapter.setNewData(it)
            delegateAdapter.notifyItemChanged(getRealPosition(7))
        })
        //观察精选资讯数据
        courseViewModel.goodInformationInfo.observe(this, androidx.lifecycle.Observer {
            serviceInformationAdapter.setNewData(it)
        })
        //观察免费课程数据
        courseViewModel.freeCourseInfo.observe(this, androidx.lifecycle.Observer {
            serviceSharedAdapter.setData(it)
        })
        //课程分页加载失败
        courseViewModel.infoLoadFail.observe(this, androidx.lifecycle.Observer {
            serviceSharedAdapter.loadFail()
        })
        //观察应用是否有消息更新
        commonViewModel.haveNewMsg.observe(requireActivity(), Observer {
            // Only NORMAL messages change the red dot. This observer uses the activity as its
            // lifecycle owner, so it follows the activity's lifecycle rather than the fragment's.
            if (it.msgType == MsgType.NORMAL) {
                // 消息更新
                redPoint.setGone(it.haveMsg)
            }
        })
        //观察积分通知
        commonViewModel.haveRedScore.observe(this, Observer {
            // A new dialog is shown for each emission, with no check for one already showing.
            RedScoreDialog(requireContext(), it).show()
        })
        commonViewModel.redPackageInfoList.observe(this, Observer {
            RedPackageDialog(requireContext(), it).show()
        })
        //观察检查更新
        commonViewModel.startCheckUpdate.observe(this, Observer {
            if (it) {
                // Starts the update check only when the flag is true, passing false as the second
                // argument.
                commonViewModel.checkAppUpdate(requireActivity(), false)
            }
        })
        //观察首页图标
        commonViewModel.homeIconList.observe(this, Observer {
            serviceMenuAdapter.setNewData(it)
            delegateAdapter.notifyItemChanged(getRealPosition(1))
        })
    }

    /**
     * Maps a slot number, counted as if the activity section were present, to its actual index.
     * Example: with the activity section absent (count 9), 4 gives 3, the tutor slot, and 7 gives
     * 6, the business slot. Slots below 3 and every slot when the count is 10 pass through
     * unchanged.
     */
    private fun getRealPosition(it: Int): Int {
        return if (delegateAdapter.adaptersCount != adaptersCount && it >= 3) {
            it.minus(1)
        } else {
            it
        }
    }

    override fun initData() {
        // Runs checkShowDialog only on the first load; reGetData skips it.
        commonViewModel.checkShowDialog()
        loadCourseData()
    }

    override fun reGetData() {
        // Refresh path from pull-to-refresh and the HomeReGetData event: base handling, then the
        // unread count, then all sections.
        super.reGetData()
        commonViewModel.getUnReadMsgNum()
        loadCourseData()
    }

    private fun loadCourseData() {
        // The free list is emptied first so a reload starts it again rather than appending to the
        // old items.
        serviceSharedAdapter.setNewData(arrayListOf())
        //定位
        commonViewModel.loadLocation()
        //获取广告
        courseViewModel.getBanner()
        //获取服务图标菜单
        commonViewModel.getIconList(IconType.TOP_MENU)
        //全知道数据
        courseViewModel.getCourseInfoList(CourseType.ALL_KNOW)
        //活动课程
        courseViewModel.getCourseInfoList(CourseType.ACTIVITY)
        //导师课程
        courseViewModel.getCourseInfoList(CourseType.TUTOR, true)
        //365服务
        courseViewModel.getCourseInfoList(CourseType.SERVICE_365)
        //资本精英
        courseViewModel.getCourseInfoList(CourseType.CAPITAL)
        //商学课程
        courseViewModel.getCourseInfoList(CourseType.FILM, true)
        //精选资讯
        courseViewModel.getCourseInfoList(CourseType.INFORMATION)
        //免费课程
        courseViewModel.getCourseInfoList(CourseType.FREE, true)
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        //页面销毁时停止活动倒计时
        serviceActivityAdapter.releaseTime()
        super.onDestroyView()
    }

}
