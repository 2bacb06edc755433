/*
 * Exposes wallet, coupon, price, profit and payment operations to the UI: each method calls
 * FinanceRepo or AccountRepo and writes the result into one of the MutableLiveData fields that
 * views observe. Payments go through buyCourse, buy365, wxPay or aliPay. WeChat orders become a
 * PayReq sent through the injected IWXAPI. Alipay order strings run on a new thread and their
 * results are handled on the main thread. Purse payments are passed to the repository with
 * callback objects. All three injected fields must be set before any method runs, because each
 * method reads them directly.
 */
package com.td.module_core.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.td.module_core.base.BaseViewModel
import com.td.module_core.config.CouponStatus
import com.td.module_core.config.PayChannel
import com.td.module_core.config.RewardType
import com.td.module_core.data.net.entities.CashInfo
import com.td.module_core.data.net.entities.CashRuleInfo
import com.td.module_core.data.net.entities.ConsumeInfo
import com.td.module_core.data.net.entities.CouponInfo
import com.td.module_core.data.net.entities.ExchangeCouponInfo
import com.td.module_core.data.net.entities.MyProfitInfo
import com.td.module_core.data.net.entities.PriceInfo
import com.td.module_core.data.net.entities.ProfitInfo
import com.td.module_core.data.net.entities.PurseInfo
import com.td.module_core.data.net.entities.WxPayInfo
import com.td.module_core.data.repository.AccountRepo
import com.td.module_core.data.repository.FinanceRepo
import com.td.module_core.utils.ToastUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FinanceViewModel : BaseViewModel() {

    @Inject
    lateinit var financeRepo: FinanceRepo

    @Inject
    lateinit var accountRepo: AccountRepo

    /**
     * Read only by payByWx; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var wxapi : IWXAPI



    var purseInfo = MutableLiveData<PurseInfo>()

    var couponCount = MutableLiveData<Int>()

    var priceInfoList = MutableLiveData<List<PriceInfo>>()

    var rewardInfoList = MutableLiveData<List<PriceInfo>>()

    var couponInfoList = MutableLiveData<List<CouponInfo>>()

    var profitInfoList = MutableLiveData<List<ProfitInfo>>()

    var cashInfoList = MutableLiveData<List<CashInfo>>()

    var myProfitInfo = MutableLiveData<MyProfitInfo>()

    var exchangeCouponInfoList = MutableLiveData<List<ExchangeCouponInfo>>()

    var consumeInfoList = MutableLiveData<List<ConsumeInfo>>()

    var cashRuleInfo = MutableLiveData<CashRuleInfo>()

    /**
     * 获取当前用户信息，比例通过 [radio] 回调
     */
    fun getRatio(radio: (d:Double) -> Unit){
        accountRepo.getUserInfo(accountRepo.userId,RatioLoaded(radio),IgnoreRatioError)
    }


    /**
     * canUse is passed to the repository as its boolean filter, and getCouponListByStatus maps
     * CouponStatus onto the same flag; the second lambda sets the inherited complete value to
     * false.
     */
    fun getCouponList(pageNum: Int, canUse: Boolean = true) {
        financeRepo.getCouponList(pageNum, canUse, {

            couponInfoList.value = it
        }, {
            complete.value = false
        })
    }

    /**
     * Only a success callback is passed, so nothing here reacts to a failed count request.
     */
    fun loadCouponCount() {
        financeRepo.getCouponCount ({
            couponCount.value = it
        })
    }

    fun getExchangeCouponList(pageNum: Int) {
        financeRepo.getExchangeCouponList(pageNum, {
            exchangeCouponInfoList.value = it
        }, {
            complete.value = false
        })
    }

    fun exchangeCoupon(couponId: Int) {
        // Sets complete to true on success, while the loaders' second callbacks set it to false,
        // so an observer must tell the two cases apart.
        financeRepo.exchangeCoupon(couponId, {
            ToastUtil.toast(msg = "兑换成功")
            complete.value = true
        })
    }

    fun getCouponListByStatus(pageNum: Int, couponStatus: CouponStatus) {
        // The when is an expression and must cover every CouponStatus, so a new status will not
        // compile until it gets a branch here.
        val flag = when (couponStatus) {
            CouponStatus.AVAILABLE -> true
            CouponStatus.EXPIRED -> false
        }
        financeRepo.getCouponList(pageNum, flag, {
            couponInfoList.value = it
        }, {
            complete.value = false
        })
    }


    fun getMyPurse() {
        financeRepo.getMyPurse({
            purseInfo.value = it
        })
    }

    fun buyCourse(courseId: Int? = null, peopleNum: Int?=null, couponId: Int?=null, groupId: Int?=null,
                  crowId:Int?=null,activityId:Int?=null,
                  payChannel: PayChannel, activity: Activity, fail: () -> Unit) {
        // Every channel starts from the same arguments, but only the purse channel uses fail.
        when (payChannel) {
            PayChannel.WECHAT -> financeRepo.buyCourseByWx(courseId,peopleNum, couponId, groupId,crowId,activityId, {
                payByWx(it)
            })
            PayChannel.ALI -> financeRepo.buyCourseByAli(courseId,peopleNum, couponId, groupId,crowId,activityId, {
                payByAli(it, activity)
            })
            PayChannel.PURSE -> {
                // A non-null crowId selects the crowd path, which passes on only crowId and
                // couponId, so courseId, peopleNum, groupId and activityId are dropped.
                if (crowId != null) {
                    financeRepo.apartInCrowd(crowId,couponId,CrowdPaidByPurse
                        ,CrowdPurseInsufficient(fail))
                } else {
                    // courseId and peopleNum are asserted non-null here, so a purse payment
                    // without a crowId must supply both or it throws NullPointerException.
                    financeRepo.balancePay(courseId!!, peopleNum!!, couponId, groupId,activityId,
                        CoursePaidByPurse,CoursePurseInsufficient(fail))
                }
            }
        }
    }

    /**
     * 购买365
     */
    fun buy365(payChannel: PayChannel,activity:Activity,fail:()->Unit) {
        when(payChannel) {
            // Same channel split as buyCourse, but without order parameters.
            PayChannel.WECHAT ->  financeRepo.wx365Pay ({ payByWx(it) })
            PayChannel.ALI -> financeRepo.ali365Pay ({ payByAli(it,activity) })
            PayChannel.PURSE -> financeRepo.purse365Pay(MembershipPaidByPurse
                ,MembershipPurseInsufficient(fail))
        }
    }

    fun getPriceList() {
        financeRepo.getPriceList {
            // Sets isSel to true on entry 0 before publishing: for three prices, only index 0 is
            // set by this code. An empty list is published unchanged.
            if (it.isNotEmpty()) {
                it[0].isSel = true
            }
            priceInfoList.value = it
        }
    }

    fun wxPay(price: Double) {
        financeRepo.wxPay(price, {
            payByWx(it)
        })
    }

    fun aliPay(price: Double, activity: Activity) {
        financeRepo.aliPay(price, { payByAli(it,activity) })
    }

    private fun payByWx(it: WxPayInfo) {
        // Without WeChat installed, no request is sent and only a toast appears.
        if (wxapi.isWXAppInstalled) {
            // The seven server-supplied fields are copied unchanged, and the result of sendReq is
            // not checked here.
            val request = PayReq()
            request.appId = it.appId
            request.partnerId = it.partnerId
            request.prepayId = it.prepayId
            request.nonceStr = it.nonceStr
            request.timeStamp = it.timeStamp
            request.packageValue = it.packageValue
            request.sign = it.sign
            wxapi.sendReq(request)
        }else {
            ToastUtil.toast(msg = "您没有安装微信")
        }
    }

    @SuppressLint("CheckResult")
    private fun payByAli(orderInfo : String,activity: Activity) {
        // Each call creates a new thread for RunAliPay, and HandleAliPayResult receives the
        // emissions on the main thread. The returned Disposable is dropped, which is why
        // CheckResult is suppressed.
        io.reactivex.Observable.create(RunAliPay(activity,orderInfo))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (HandleAliPayResult(activity))
    }

    fun cash(cashMoney: String, cardNo: String, name: String, complete: () -> Unit) {
        // The checks run in order and stop at the first failure, so at most one toast is shown.
        if (cashMoney.isEmpty()) {
            ToastUtil.toast(msg = "请填写提现金额")
            return
        }
        // A non-numeric amount such as "abc" parses to null, falls back to 0.0 and is rejected as
        // zero, as is "0.00".
        if ((cashMoney.toDoubleOrNull() ?: 0.0) == 0.0) {
            ToastUtil.toast(msg = "提现金额不能为0")
            return
        }
        if (cardNo.isEmpty()) {
            ToastUtil.toast(msg = "请填写支付宝账号")
            return
        }
        if (name.isEmpty()) {
            ToastUtil.toast(msg = "请填写真实姓名")
            return
        }
        // The amount goes to the repository as the original string, not the parsed number. Inside
        // this method, the parameter complete shadows the inherited complete field.
        financeRepo.cash(cashMoney, cardNo, name, WithdrawalRequested(complete))
    }

    fun getCashRule() {
        financeRepo.cashRule({
            cashRuleInfo.value = it
        })
    }

    fun getProfitList(pageNum: Int,startTime:String,endTime:String) {
        // startTime and endTime are forwarded as given, and no failure callback is passed, unlike
        // getConsumeList.
        financeRepo.getProfitList(pageNum,startTime,endTime, {
            profitInfoList.value = it
        })
    }

    fun getMyProfit() {
        financeRepo.getMyProfit({
            myProfitInfo.value = it
        })
    }

    fun getConsumeList(pageNum: Int,startTime:String,endTime:String) {
        financeRepo.getConsumeList(pageNum,startTime,endTime, {
            consumeInfoList.value = it
        },{
            complete.value = false
        })
    }

    fun getCashList(pageNum: Int,startTime:String,endTime:String) {
        financeRepo.getCashList(pageNum,startTime,endTime, {
            cashInfoList.value = it
        })
    }

    fun getRewardList() {
        financeRepo.getRewardList({
            // Marks entry 0 selected before publishing, the same way getPriceList does.
            if (it.isNotEmpty()) {
                it[0].isSel = true
            }
            rewardInfoList.value = it
        })
    }

    fun reward(id:Int,rewardType: RewardType,price:Double) {
        // Only rewardType.value reaches the repository, and price is sent without being checked.
        financeRepo.reward(id,rewardType.value,price, RewardSent)
    }
}
