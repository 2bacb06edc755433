/*
 * Builds the personal page as a four-column grid of tool entries, with two inflated header views
 * on top: a profile header with counters and a sign-in button, and an invite header. Dagger fills
 * the three view models in initDaggers. observeData binds the account LiveData into the header
 * views and the adapter. onResume, pull-to-refresh and successful ReSetUserInfo events all ask for
 * the user info again. The header views are lateinit fields set in initView, so initView must run
 * before the first user-info value is delivered.
 */
package com.td.service_mine.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.entity.MsgType
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.animClick
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.setEnableStatus
import com.td.module_core.utils.setEnableText
import com.td.module_core.utils.setGone
import com.td.module_core.utils.toWebView
import com.td.module_core.view.LoadSucDialog
import com.td.module_core.view.LoadType
import com.td.module_core.viewmodel.AccountViewModel
import com.td.module_core.viewmodel.CommonViewModel
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.MineToolsAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.ui.activity.CollectActivity
import com.td.service_mine.ui.activity.CouponActivity
import com.td.service_mine.ui.activity.CustomerActivity
import com.td.service_mine.ui.activity.IntegralActivity
import com.td.service_mine.ui.activity.InviteActivity
import com.td.service_mine.ui.activity.InviteListActivity
import com.td.service_mine.ui.activity.LuckyDrawActivity
import com.td.service_mine.ui.activity.MineAssembleActivity
import com.td.service_mine.ui.activity.MineCourseActivity
import com.td.service_mine.ui.activity.MineCrowdActivity
import com.td.service_mine.ui.activity.MineWayActivity
import com.td.service_mine.ui.activity.ProfitActivity
import com.td.service_mine.ui.activity.SettingActivity
import com.td.service_mine.ui.activity.VipActivity
import com.td.service_mine.ui.activity.VisitingCardActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.mine_fragment.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment: BaseFragment(), BaseQuickAdapter.OnItemClickListener {
    override fun getLayoutId(): Int {
        return R.layout.mine_fragment
    }

    /**
     * handlePayResult needs this fragment to receive EventBus events, and returning true here is
     * how it asks for that.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread so that reGetData and the observers it triggers can touch views. An
     * event with isSuccess false is ignored, and the info on screen stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePayResult(reSetUserInfo: ReSetUserInfo) {
        if (reSetUserInfo.isSuccess) {
            reGetData()
        }
    }

    /**
     * The three injected view models are set only in initDaggers, and any access before that
     * throws because they are lateinit.
     */
    @Inject
    lateinit var accountViewModel: AccountViewModel

    @Inject
    lateinit var mineViewModel: MineViewModel

    @Inject
    lateinit var commonViewModel: CommonViewModel

    /**
     * Created in initView. The user-info observer pushes money, incomeSum and score into it, using
     * 0 when a value is null.
     */
    private lateinit var mineToolsAdapter: MineToolsAdapter

    /**
     * These views come from mine_info_header and are assigned in initView. They are read only
     * inside observers, which expect them to be set already.
     */
    private lateinit var headImage: ImageView
    private lateinit var nickName: TextView
    private lateinit var nickNameDesc: TextView
    private lateinit var fansNum: TextView
    private lateinit var followNum: TextView
    private lateinit var zoneNum: TextView
    private lateinit var collectNum: TextView
    private lateinit var signInTv: TextView

    /**
     * Both this view and recordTv come from mine_info_invite_header, not the profile header.
     */
    private lateinit var integralTv: TextView  //积分
    private lateinit var recordTv: TextView  //邀请记录

    private lateinit var vipTagIv: ImageView

    /**
     * Its visibility follows whether identityId equals 1, through setGone in the user-info
     * observer.
     */
    private lateinit var iv365: ImageView


    override fun initDaggers() {
        // activity!! throws if the fragment is not attached. Injection must come before any view
        // model is used in initView or observeData.
        DaggerVmComponent.builder().vmModule(VmModule(activity!!)).build().inject(this)
    }

    /**
     * Runs each time the fragment is shown again, so unread messages and user info are fetched
     * again after returning from any activity started here.
     */
    override fun onResume() {
        super.onResume()
        commonViewModel.getUnReadMsgNum()
        reGetData()
    }

    override fun initView() {
        // The font is loaded from assets and applied only to the four counter views.
        val typeface = Typeface.createFromAsset(context!!.assets, "font/font0.TTF")
        setting.animClick {
            val intent = Intent()
            intent.setClass(context!!, SettingActivity::class.java)
            startActivity(intent)
        }
        customerTv.click {
            val intent = Intent()
            intent.setClass(context!!, CustomerActivity::class.java)
            startActivity(intent)
        }

        mineToolsAdapter = MineToolsAdapter()
        // Inflated with no parent and not attached, because the adapter takes ownership of it as a
        // header view.
        val topView = LayoutInflater.from(context!!).inflate(R.layout.mine_info_header, null, false)

        headImage = topView.findViewById(R.id.headImage)
        vipTagIv = topView.findViewById(R.id.vipTagIv)
        nickName = topView.findViewById(R.id.nickName)
        iv365 = topView.findViewById(R.id.iv_365)
        nickNameDesc = topView.findViewById(R.id.nickNameDesc)
        fansNum = topView.findViewById(R.id.fansNum)
        followNum = topView.findViewById(R.id.followNum)
        zoneNum = topView.findViewById(R.id.zoneNum)
        collectNum = topView.findViewById(R.id.collectNum)

        signInTv = topView.findViewById(R.id.signIn)


        fansNum.typeface = typeface
        followNum.typeface = typeface
        zoneNum.typeface = typeface
        collectNum.typeface = typeface

        val topInfoView = topView.findViewById<ConstraintLayout>(R.id.topBody)
        val followTv = topView.findViewById<TextView>(R.id.followTv)
        val fansTv = topView.findViewById<TextView>(R.id.fansTv)
        val zoneTv = topView.findViewById<TextView>(R.id.zoneTv)
        val collectTv = topView.findViewById<TextView>(R.id.collectTv)


        // The listeners for the whole profile block and for the count labels are objects passed to
        // click, rather than lambdas.
        topInfoView.click(OpenMyHomePage)
        // Pairs the two sign-in label strings with the button. Its state is later driven through
        // setEnableStatus, from isSign and after a successful sign-in.
        signInTv.setEnableText(context!!.getString(R.string.signIn), context!!.getString(R.string.haveSignIn))
        signInTv.clickWithTrigger {
           accountViewModel.signIn()
        }
        // The second header holds the invite, lucky-draw and invite-record entries plus the two
        // text views filled from user info.
        val irViewHeader = LayoutInflater.from(context!!).inflate(R.layout.mine_info_invite_header, null, false)
        val inviteView = irViewHeader.findViewById<View>(R.id.inviteView)
        val luckyDrawView = irViewHeader.findViewById<View>(R.id.lucky_draw_img)
        val inviteRecordView = irViewHeader.findViewById<View>(R.id.recordView)
        integralTv = irViewHeader.findViewById(R.id.integralTv)
        recordTv = irViewHeader.findViewById(R.id.recordTv)

        inviteView.click {
            val intent = Intent()
            intent.setClass(context!!, InviteActivity::class.java)
            startActivity(intent)
        }
        luckyDrawView.click {
            val intent = Intent()
            intent.setClass(context!!, LuckyDrawActivity::class.java)
            startActivity(intent)
        }
        inviteRecordView.click {
            val intent = Intent()
            intent.setClass(context!!, InviteListActivity::class.java)
            startActivity(intent)
        }

        // Headers are shown in the order they are added, so the profile header sits above the
        // invite header.
        mineToolsAdapter.addHeaderView(topView)
        mineToolsAdapter.addHeaderView(irViewHeader)

        mineToolsAdapter.onItemClickListener = this
        // With 4 columns, the 11 positions handled in onItemClick would fill rows of 4, 4 and 3.
        mineRv.layoutManager = GridLayoutManager(context!!,4)
        mineRv.adapter = mineToolsAdapter
        // Pull-to-refresh calls getMyInfo through initData. The spinner is stopped either by the
        // user-info observer or by the complete observer.
        smartRefresh.setOnRefreshListener {
            initData()
        }
        // Each counter has a label and a number with separate listeners. The number's listener is
        // built from its matching label view.
        followTv.click(OpenFollowList)
        followNum.click(ForwardFollowClick(followTv))
        fansTv.click(OpenFansList)
        fansNum.click(ForwardFansClick(fansTv))
        zoneTv.click(OpenMyZone)
        zoneNum.click(ForwardZoneClick(zoneTv))
        collectTv.click {
            val intent = Intent()
            intent.setClass(context!!, CollectActivity::class.java)
            startActivity(intent)
        }
        collectNum.click(ForwardCollectClick(collectTv))

    }

    override fun initData() {
        accountViewModel.getMyInfo()
    }

    /**
     * Does the same request as initData, but lets the base class run its own reGetData step first.
     */
    override fun reGetData() {
        super.reGetData()
        accountViewModel.getMyInfo()
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // Each null field falls back to a default. For example, a null fansNum shows 0 formatted
        // by formatIntWithW, and a null code leaves the ID suffix empty.
        accountViewModel.getUserInfo().observe(this) {
            integralTv.text = "立得${it.inviteGiverScore?:0}积分"
            recordTv.text = "${it.numberOfInvitations?: 0}位好友已加入学习"
            mineToolsAdapter.setAccountRice(it.money?: 0.0)
            mineToolsAdapter.setProfit(it.incomeSum?: 0.0)
            mineToolsAdapter.setIntegral(it.score?: 0)
            loadImage(context!!, it.avatar, headImage, RequestOption.HEAD_IMG)
            // The member grade is applied both to the separate tag image and to the nickname text.
            vipTagIv.addVipTag(it.memGrade)
            iv365.setGone(it.identityId == 1)
            nickName.text = it.nickName
            nickName.addVipTag(it.memGrade)
            nickNameDesc.text = "墨宝ID：${it.code ?: ""}"
            fansNum.text = (it.fansNum?:0).formatIntWithW()
            followNum.text = (it.focusNum?:0).formatIntWithW()
            zoneNum.text = (it.dynamicNum?:0).formatIntWithW()
            collectNum.text = (it.collectNum?:0).formatIntWithW()
            // Passes true only when isSign is exactly 1; any other value, null included, passes
            // false.
            signInTv.setEnableStatus(it.isSign == 1)
            // A user-info delivery ends a pull-to-refresh. The complete observer below also ends
            // it for loads that produce no info.
            smartRefresh.isRefreshing = false
        }
        accountViewModel.complete.observe(this){
            smartRefresh.isRefreshing = false
        }
        // A sign-in result sets the button to false straight away, without waiting for getMyInfo,
        // and shows the value prefixed with a plus sign in a text dialog.
        accountViewModel.signInIntegral.observe(this){
            signInTv.setEnableStatus(false)
            LoadSucDialog(context!!,resources.getString(R.string.sign_in_dialog_tip),LoadType.TEXT,"+$it").show()
        }
        val commonHaveNewMsgData = commonViewModel.haveNewMsg
        // Observed with the activity as lifecycle owner rather than the fragment. Only messages of
        // type UPDATE change the settings red point.
        commonHaveNewMsgData.observe(activity!!){
            if (it.msgType == MsgType.UPDATE) {
                settingRedPoint.setGone(it.haveMsg)
            }
        }
    }

    /**
     * The clicked position picks the target screen. Position 0 goes through an ARouter path, 9
     * opens a web view, and the rest start activities directly. Positions outside 0 to 10 do
     * nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(position) {
            0 -> {
                ARouter.getInstance().build("/mine/AccountActivity").navigation()
            }
            1 -> {
                val intent = Intent()
                intent.setClass(context!!, ProfitActivity::class.java)
                startActivity(intent)
            }
            2 -> {
                val intent = Intent()
                // Reads the current LiveData value, so if no user info has arrived yet the extra
                // is null.
                intent.putExtra("mbb", accountViewModel.getUserInfo().value?.freezeIntegral)
                intent.setClass(context!!, IntegralActivity::class.java)
                startActivity(intent)
            }
            3 -> {
                val intent = Intent()
                intent.setClass(context!!, CouponActivity::class.java)
                startActivity(intent)
            }
            4 -> {
                val intent = Intent()
                intent.setClass(context!!, MineCourseActivity::class.java)
                startActivity(intent)
            }
            5 -> {
                val intent = Intent()
                intent.setClass(context!!, MineAssembleActivity::class.java)
                startActivity(intent)
            }
            6 -> {
                val intent = Intent()
                intent.setClass(context!!, MineCrowdActivity::class.java)
                startActivity(intent)
            }
            7 -> {
                val intent = Intent()
                intent.setClass(context!!, MineWayActivity::class.java)
                startActivity(intent)
            }
            8 -> {
                val intent = Intent()
                intent.setClass(context!!, VipActivity::class.java)
                startActivity(intent)
            }
            9 -> {
                toWebView("http://www.app.example/webWrap/tutorialsWrap.html")
            }
            10 -> {
                val intent = Intent()
                intent.setClass(context!!, VisitingCardActivity::class.java)
                startActivity(intent)
            }
        }
    }

}
