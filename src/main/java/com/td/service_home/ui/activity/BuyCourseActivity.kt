/*
 * Drives a checkout screen for one of three purchase kinds held in payEvent: a course (bought
 * alone, as a two- or three-person group, or at an activity price), a crowd entry, or the 365
 * purchase. Route extras pick the kind in initView, and initData then loads the course detail,
 * coupon count and purse through the two injected view models. The observers feed updatePriceTip,
 * which runs handlePayView and getResultPriceTip to work out resultPayMoney and compare it with
 * the purse balance. EventBus results reload the purse or close the screen, and payEvent must be
 * set in initView before initData or any observer reads it.
 */
package com.td.service_home.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.BuyCourseStatus
import com.td.module_core.config.PayChannel
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.data.net.entities.CourseDetail
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toRecharge
import com.td.module_core.utils.ToastUtil
import com.td.module_core.view.TipDialog
import com.td.module_core.viewmodel.CourseViewModel
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.service_home.R
import com.td.service_home.di.component.DaggerVmComponent

import javax.inject.Inject

import kotlinx.android.synthetic.main.home_buy_course_activity.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/course/BuyCourseActivity")
class BuyCourseActivity :BaseActivity() {


    override fun enableEventBus() = true

    @Autowired(name = "courseId") @JvmField var courseId: Int? = 0

    @Autowired(name = "groupId") @JvmField var groupId: Int? = 0

    /**
     * Picks the price in the non-activity COURSE flow: 1 uses price, 2 uses twoGroupPrice, 3 uses
     * threeGroupPrice, and any other value gives an empty tip.
     */
    @Autowired(name = "peopleNum") @JvmField var peopleNum: Int = 1

    /**
     * Outside activity and 365 purchases, 0 selects COURSE and any other value, null included,
     * selects CROWD.
     */
    @Autowired(name = "crowdId") @JvmField var crowdId: Int? = 0

    @Autowired(name = "isBuy365") @JvmField var isBuy365 = false

    /**
     * Charged as it stands in the S365 flow, with no coupon discount taken off.
     */
    @Autowired(name = "price365") @JvmField var price365: Double? = 0.0

    /**
     * A value above 0 makes this an activity course, which takes precedence over isBuy365 and
     * crowdId.
     */
    @Autowired(name = "activityId") @JvmField var activityId: Int? = 0

    @Inject
    lateinit var courseViewModel: CourseViewModel

    @Inject
    lateinit var financeViewModel: FinanceViewModel

    /**
     * Assigned once in initView, so initData, the observers and the price methods must not run
     * before it.
     */
    internal lateinit var payEvent: PayEvent

    internal var purseMoney = 0.0

    /**
     * Coupon discount taken from the selection result; only the CROWD and non-activity COURSE
     * amounts subtract it.
     */
    private var rateMoney = 0.0

    private var haveCoupon = false

    /**
     * Amount last computed by getResultPriceTip; a discount larger than the price leaves it at 0
     * rather than negative.
     */
    internal var resultPayMoney = 0.0

    internal var couponId :Int? = null

    var payChannel = PayChannel.PURSE

    /**
     * Set by the recharge link and cleared by the buy button, so a successful BuyCourseStatus
     * closes the screen only after a purchase and not after a recharge.
     */
    internal var isRecharge = false

    internal var buyDialog :TipDialog? = null

    internal var rechargeDialog :TipDialog? = null

    /**
     * Matched in onActivityResult to recognise the coupon selection result.
     */
    private val selCouponRequestCode = 100

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePayResult(reSetUserInfo: ReSetUserInfo){
        if(reSetUserInfo.isSuccess){
            financeViewModel.getMyPurse()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleBuyResult(buyCourseStatus: BuyCourseStatus){
        if(buyCourseStatus.isSuccess && !isRecharge){
            ToastUtil.toast(this, "支付成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initDaggers() {
        // Has to run before any view model field is read, since both are lateinit and filled by
        // this injection.
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId() =  R.layout.home_buy_course_activity

    override fun initView() {
        toolbar.backClick { finish() }

       // Order of checks sets precedence: with activityId 5 and isBuy365 true the flow is still
       // COURSE and only the coupon row is hidden.
       payEvent =  if(isActivityCourse()){
            selCouponRl.visibility = View.GONE
            PayEvent.COURSE
        }else if (isBuy365) {
            courseContent.visibility = View.GONE
            selCouponRl.visibility = View.GONE
            buyTipTv.text = resources.getString(R.string.buy_365_tip)
            PayEvent.S365
        }else{
            if(crowdId == 0){
                PayEvent.COURSE
            }else{
                PayEvent.CROWD
            }
        }

        // The null checks keep existing dialogs if initView runs more than once.
        if(buyDialog == null){
            buyDialog = TipDialog(
                    this,
                    "温馨提示",
                    "确认支付?",
                    confirm =  SubmitPayment(this)
            )
        }

        if(rechargeDialog == null){
            rechargeDialog = TipDialog(
                    this,
                    "温馨提示",
                    "余额不足!前往充值?",
                    "去充值",
                    confirm =  OpenRecharge
            )
        }

        // Clearing isRecharge here lets a later success event close the screen.
        buyTv.clickWithTrigger {
            isRecharge = false
            buyDialog?.show()
        }

        // Opens coupon selection only when a coupon is available, passing the current couponId or
        // 0, and the choice returns through onActivityResult.
        selCouponRl.click {
            if(haveCoupon){
                ARouter.getInstance().build("/course/SelCouponActivity")
                        .withInt("couponId", couponId ?: 0)
                        .navigation(this, selCouponRequestCode)
            }
        }

        // Each payment row sets the channel and its radio icons, then recomputes the tip because
        // the unit suffix depends on the channel.
        pursePayRl.click {
            payChannel = PayChannel.PURSE
            purseSelIv.setImageResource(R.drawable.icon_pay_yes_sel)
            wxSelIv.setImageResource(R.drawable.icon_pay_no_sel)
            aliSelIv.setImageResource(R.drawable.icon_pay_no_sel)
            updatePriceTip()
        }

        wxPayRl.click {
            payChannel = PayChannel.WECHAT
            purseSelIv.setImageResource(R.drawable.icon_pay_no_sel)
            wxSelIv.setImageResource(R.drawable.icon_pay_yes_sel)
            aliSelIv.setImageResource(R.drawable.icon_pay_no_sel)
            updatePriceTip()
        }

        aliPayRl.click {
            payChannel = PayChannel.ALI
            purseSelIv.setImageResource(R.drawable.icon_pay_no_sel)
            wxSelIv.setImageResource(R.drawable.icon_pay_no_sel)
            aliSelIv.setImageResource(R.drawable.icon_pay_yes_sel)
            updatePriceTip()
        }

        rechargeTv.click {
            isRecharge = true
            toRecharge(true)
        }

    }

    override fun initData() {
        // S365 needs no course detail, so it loads the purse straight away; the other flows load
        // the purse only once the detail arrives, so the amount is never computed without it.
        // Activity courses skip the coupon count because their coupon row is hidden.
        if(payEvent != PayEvent.S365){
            courseViewModel.getCourseDetail(courseId ?: 0, activityId = activityId ?: 0, getSrc = false)
            if(!isActivityCourse()){
                financeViewModel.loadCouponCount()
            }
        }else{
            financeViewModel.getMyPurse()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // Chain of calls: detail arrives, purse loads, and the purseInfo observer then calls
        // updatePriceTip with both values present.
        courseViewModel.courseDetail.observe(this, Observer {
            loadImage(it.picUrl, courseCover)
            titleTv.text = it.name
            topPriceTv.text = getPriceTip(it, peopleNum)
            financeViewModel.getMyPurse()
        })

        financeViewModel.purseInfo.observe(this, Observer {
            // A null money counts as an empty purse.
            purseMoney = it.money ?: 0.0
            purseTv.text = "我的钱包：${formatNumberNotFloat(it.money ?: 0.0)}米粒"
            updatePriceTip()
        })

        financeViewModel.couponCount.observe(this, Observer {  couponCount ->
            if(couponCount == null || couponCount != 0){
                haveCoupon = true
                couponTipTv.text = "${couponCount}个可用"
                couponTipTv.setTextColor(ActivityCompat.getColor(this,R.color.textColorPrimary))
            }else{
                haveCoupon = false
                couponTipTv.text = "无可用"
                couponTipTv.setTextColor(ActivityCompat.getColor(this,R.color.noCanUseColor))
            }
        })

        useLoading(courseViewModel)
    }

    /**
     * Headline price without any coupon; S365 and any unmatched case return an empty string.
     */
    private fun getPriceTip(courseDetail: CourseDetail, peopleNum: Int) :String{
        var priceTip = ""
        when (payEvent) {
            PayEvent.COURSE -> {
                priceTip = if (isActivityCourse()) {
                    "${formatNumberNotFloat(courseDetail.activityPrice ?: 0.0)}米粒/活动价"
                } else {
                    if (peopleNum == 1) {
                        "${formatNumberNotFloat(courseDetail.price ?: 0.0)}米粒/一人购买"
                    } else if (peopleNum == 2) {
                        "${formatNumberNotFloat(courseDetail.twoGroupPrice ?: 0.0)}米粒/两人拼团"
                    } else if (peopleNum == 3) {
                        "${formatNumberNotFloat(courseDetail.threeGroupPrice ?: 0.0)}米粒/三人拼团"
                    } else {
                        ""
                    }
                }
            }
            PayEvent.CROWD -> {
                priceTip = "众筹价: ${formatNumberNotFloat(courseDetail.entryFee ?: 0.0)}米粒"
            }
            else -> {}
        }
        return priceTip
    }

    /**
     * Builds the amount-due text and, as a side effect, stores resultPayMoney for handlePayView.
     * Example: price 30, rateMoney 5, peopleNum 1 gives 25; with rateMoney 40 the difference is
     * -10, resultPayMoney becomes 0 and the default zero text is kept.
     */
    private fun getResultPriceTip(courseDetail: CourseDetail? = null, peopleNum: Int? = null) :String{
        var priceTip = "待支付: 0米粒"
        when (payEvent) {
            PayEvent.CROWD -> {
                // The local val shadows the field, so the field is written through this.
                val resultPayMoney = (courseDetail?.entryFee ?: 0.0) - rateMoney
                if(resultPayMoney > 0){
                    priceTip = "待支付: ${formatNumberNotFloat(resultPayMoney)}${if(payChannel == PayChannel.PURSE)  "米粒" else "元"}"
                    this.resultPayMoney = resultPayMoney
                }else{
                    this.resultPayMoney = 0.0
                }
            }
            PayEvent.COURSE -> {
                if(isActivityCourse()){
                    // Activity prices ignore rateMoney, since no coupon can be picked in that
                    // flow.
                    val resultPayMoney = (courseDetail?.activityPrice ?: 0.0)
                    priceTip = "待支付: ${formatNumberNotFloat(resultPayMoney)}${if(payChannel == PayChannel.PURSE)  "米粒" else "元"}"
                    this.resultPayMoney = resultPayMoney
                }else{
                    when (peopleNum) {
                        1 -> {
                            val resultPayMoney = (courseDetail?.price ?: 0.0) - rateMoney
                            if(resultPayMoney > 0){
                                this.resultPayMoney = resultPayMoney
                                priceTip = "待支付: ${formatNumberNotFloat(resultPayMoney)}${if(payChannel == PayChannel.PURSE)  "米粒" else "元"}"
                            }else{
                                this.resultPayMoney = 0.0
                            }
                        }
                        2 -> {
                            val resultPayMoney = (courseDetail?.twoGroupPrice ?: 0.0) - rateMoney
                            if(resultPayMoney > 0){
                                this.resultPayMoney = resultPayMoney
                                priceTip = "待支付: ${formatNumberNotFloat(resultPayMoney)}${if(payChannel == PayChannel.PURSE)  "米粒" else "元"}"
                            }else{
                                this.resultPayMoney = 0.0
                            }
                        }
                        3 -> {
                            val resultPayMoney = (courseDetail?.threeGroupPrice ?: 0.0) - rateMoney
                            if(resultPayMoney > 0){
                                this.resultPayMoney = resultPayMoney
                                priceTip = "待支付: ${formatNumberNotFloat(resultPayMoney)}${if(payChannel == PayChannel.PURSE)  "米粒" else "元"}"
                            }else{
                                this.resultPayMoney = 0.0
                            }
                        }
                        else -> {
                            // An unsupported peopleNum leaves resultPayMoney at its previous
                            // value.
                            priceTip = ""
                        }
                    }
                }
            }
            PayEvent.S365 -> {
                priceTip = "待支付: ${formatNumberNotFloat(this.price365 ?: 0.0)}${if(payChannel == PayChannel.PURSE)  "米粒" else "元"}"
                this.resultPayMoney = this.price365 ?: 0.0
            }
        }
        return priceTip
    }

    /**
     * Outside S365 nothing is updated until the course detail has loaded.
     */
    private fun updatePriceTip(){
        if(payEvent == PayEvent.S365){
            handlePayView()
        }else{
            val courseDetail = courseViewModel.courseDetail.value
            if(courseDetail != null){
                handlePayView(courseDetail, peopleNum)
            }
        }
    }


    /**
     * Example: resultPayMoney 25 and purseMoney 10 hide the purse radio, disable its row and show
     * the recharge link.
     */
    private fun handlePayView(courseDetail: CourseDetail? = null, peopleNum: Int? = null){
        priceTv.text = getResultPriceTip(courseDetail, peopleNum)
        if(resultPayMoney > purseMoney){
            notEnoughTv.visibility = View.VISIBLE
            purseSelIv.visibility = View.GONE
            rechargeTv.visibility = View.VISIBLE
            pursePayRl.isClickable = false
            if(payChannel == PayChannel.PURSE){
                // Switching to WeChat through performClick calls updatePriceTip again; on that
                // pass the channel is no longer PURSE, so this branch does not repeat.
                wxPayRl.performClick()
            }
        }else{
            notEnoughTv.visibility = View.GONE
            purseSelIv.visibility = View.VISIBLE
            rechargeTv.visibility = View.GONE
            pursePayRl.isClickable = true
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data applies a coupon; a cancel, missing data or any other
        // request code clears the coupon and reloads the available count.
        if (requestCode == selCouponRequestCode && resultCode == Activity.RESULT_OK) {
            if(data != null){
                couponId = data.getIntExtra("couponId",0)
                rateMoney = data.getDoubleExtra("rateMoney", 0.0)
                couponTipTv.text = "优惠${formatNumberNotFloat(rateMoney)}米粒"
                couponTipTv.setTextColor(ActivityCompat.getColor(this,R.color.textColorPrimary))
            }else{
                couponId = null
                rateMoney = 0.0
                financeViewModel.loadCouponCount()
            }
        }else{
            couponId = null
            rateMoney = 0.0
            financeViewModel.loadCouponCount()
        }
        // Recomputes the amount so the new or cleared discount takes effect.
        updatePriceTip()
    }

    /**
     * A null activityId counts as not an activity course; the null check comes before the non-null
     * assertion.
     */
    internal fun isActivityCourse() :Boolean = activityId != null && activityId!! > 0

}
