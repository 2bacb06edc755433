/*
 * FinanceRepo builds parameter maps for wallet, coupon, payment, cash-out, profit and reward calls
 * on the injected Api, and passes each call to apiRequest or apiRequestWithBase along with the
 * caller's callbacks. Most methods start from initMap() and add the current user's id from
 * AccountRepo, as "userId" or "thisUserId", before their own fields. getPriceList, cashRule and
 * getRewardList send no map at all. Optional arguments are added only when non-null, so absent
 * values produce no key. Results come back only through the callbacks, and every method returns
 * Unit.
 */
package com.td.module_core.data.repository

import com.td.module_core.base.BaseBean
import com.td.module_core.data.apiRequest
import com.td.module_core.data.apiRequestWithBase
import com.td.module_core.data.initMap
import com.td.module_core.data.net.Api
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

import javax.inject.Inject

class FinanceRepo @Inject constructor(){

    /**
     * Field-injected after construction; touching api or accountRepo before injection throws
     * UninitializedPropertyAccessException because both are lateinit.
     */
    @Inject
    lateinit var api: Api

    @Inject
    lateinit var accountRepo: AccountRepo

    /**
     * Uses the "thisUserId" key rather than "userId", as getExchangeCouponList and exchangeCoupon
     * also do.
     */
    fun getCouponCount(success: ((Int) -> Unit)){
        val params = initMap()
        params["thisUserId"] = accountRepo.userId
        apiRequest(api.getCouponCount(params), success)
    }

    fun getMyPurse(success: (PurseInfo) -> Unit){
        val params = initMap()
        params["userId"] = accountRepo.userId
        apiRequest(api.getMyPurse(params), success)
    }

    /**
     * fundId is always sent, but couponId only when given; the fail callback receives a nullable
     * Int.
     */
    fun apartInCrowd(fundId: Int, couponId: Int?, success: ((Any) -> Unit), fail: ((Int?) -> Unit)){
        val params = initMap()
        params["userId"] = accountRepo.userId
        params["fundId"] = fundId
        // Inside apply, this is the non-null couponId, so the put runs only when a coupon was
        // passed.
        couponId?.apply { params["couponId"] = this }

        apiRequest(api.apartInCrowd(params), success, fail)
    }

    /**
     * peopleNum travels as "type" and the coupon as "userCouponId", unlike the
     * "groupType"/"couponId" keys of the Ali and Wx purchase methods; e.g. balancePay(5, 2,
     * success = s, fail = f) sends userId, coursesId=5, type=2 only.
     */
    fun balancePay(courseId: Int, peopleNum: Int, couponId: Int? = null, groupId: Int? = null, activityId: Int?= null, success: ((Any) -> Unit), fail: ((Int?) -> Unit)){
        val params = initMap()
        params["userId"] = accountRepo.userId
        params["coursesId"] = courseId
        params["type"] = peopleNum
        couponId?.apply { params["userCouponId"] = this }
        groupId?.apply { params["groupId"] = this }
        activityId?.apply { params["activityId"] = this }

        apiRequest(api.balancePay(params), success, fail)
    }

    /**
     * Every argument is optional; crowId is sent as "fundId" and peopleNum as "groupType", so
     * buyCourseByAli(crowId = 7, success = s) sends just userId and fundId=7, and the callback
     * receives a String.
     */
    fun buyCourseByAli(
        courseId: Int? = null,
        peopleNum: Int? = null,
        couponId: Int? = null,
        groupId: Int? = null,
        crowId: Int? = null,
        activityId: Int? = null,
        success: ((String) -> Unit)
    ){
        val params = initMap()
        params["userId"] = accountRepo.userId
        courseId?.apply { params["coursesId"] = this }
        peopleNum?.apply { params["groupType"] = this }
        couponId?.apply { params["couponId"] = this }
        groupId?.apply { params["groupId"] = this }
        crowId?.apply { params["fundId"] = this }
        activityId?.apply { params["activityId"] = this }

        apiRequest(api.buyCourseByAli(params), success)
    }

    /**
     * Uses the same key mapping as buyCourseByAli, so a key change there must be mirrored here;
     * success receives a WxPayInfo instead of a String.
     */
    fun buyCourseByWx(
        courseId: Int? = null,
        peopleNum: Int? = null,
        couponId: Int? = null,
        groupId: Int? = null,
        crowId: Int? = null,
        activityId: Int? = null,
        success: ((WxPayInfo) -> Unit)
    ){
        val params = initMap()
        params["userId"] = accountRepo.userId
        courseId?.apply { params["coursesId"] = this }
        peopleNum?.apply { params["groupType"] = this }
        couponId?.apply { params["couponId"] = this }
        groupId?.apply { params["groupId"] = this }
        crowId?.apply { params["fundId"] = this }
        activityId?.apply { params["activityId"] = this }

        apiRequest(api.buyCourseByWx(params), success)
    }

    fun getPriceList(success: ((List<PriceInfo>) -> Unit)){
        // The wrapping lambda only forwards the list, behaving the same as passing success
        // directly.
        apiRequest(api.getPriceList(), { success(it) })
    }

    fun aliPay(price: Double, success: ((String) -> Unit)){
        val params = initMap()
        params["userId"] = accountRepo.userId
        // The price is sent as a Double with no range check, so zero or negative values reach the
        // server unchanged.
        params["price"] = price
        apiRequest(api.aliPay(params), success)
    }

    fun wxPay(price: Double, success: ((WxPayInfo) -> Unit)){
        val params = initMap()
        params["userId"] = accountRepo.userId
        params["price"] = price
        apiRequest(api.wxPay(params), success)
    }

    fun wx365Pay(success: ((WxPayInfo) -> Unit)){
        val params = initMap()
        params["userId"] = accountRepo.userId
        // identityId is fixed at 1 in wx365Pay, ali365Pay and purse365Pay alike.
        params["identityId"] = 1
        apiRequest(api.wx365Pay(params), success)
    }

    fun ali365Pay(success: ((String) -> Unit)){
        val params = initMap()
        params["userId"] = accountRepo.userId
        params["identityId"] = 1
        apiRequest(api.ali365Pay(params), success)
    }

    /**
     * This is the only one of the three 365 methods that accepts a fail callback.
     */
    fun purse365Pay(success: ((Any) -> Unit), fail: ((Int?) -> Unit)){
        val params = initMap()
        params["userId"] = accountRepo.userId
        params["identityId"] = 1
        apiRequest(api.purse365Pay(params), success, fail)
    }

    fun cash(cashMoney: String, cardNo: String, name: String, success: (Any) -> Unit){
        val params  = initMap()
        params["userId"] = accountRepo.userId
        // The amount stays the caller's String, unparsed, so formatting is the caller's concern.
        params["money"] = cashMoney
        params["cardNo"] = cardNo
        params["name"] = name
        apiRequest(api.cash(params), success)
    }

    fun cashRule(success: (CashRuleInfo) -> Unit){
        apiRequest(api.cashRule(), success)
    }

    fun getCashList(pageNum: Int, startTime: String, endTime: String, success: (List<CashInfo>) -> Unit){
        val params  = initMap()
        params["userId"] = accountRepo.userId
        params["page"] = pageNum
        // Page size is fixed at 10 here and in the other paged lists; pageNum is passed through
        // without validation.
        params["size"] = 10
        params["startTime"] = startTime
        params["endTime"] = endTime
        apiRequest(api.getCashList(params), success)
    }

    fun getCouponList(pageNum: Int, canUse: Boolean, success: (List<CouponInfo>) -> Unit, fail: ((Int?) -> Unit)){
        val params  = initMap()
        params["userId"] = accountRepo.userId
        params["page"] = pageNum
        params["size"] = 10
        // status 1 requests usable coupons, 2 the others
        if (canUse) params["status"] = 1 else params["status"] = 2
        apiRequest(api.getCouponList(params), success, fail)
    }

    fun getExchangeCouponList(pageNum: Int, success: (List<ExchangeCouponInfo>) -> Unit, fail: ((Int?) -> Unit)){
        val params  = initMap()
        params["page"] = pageNum
        params["size"] = 10
        params["thisUserId"] = accountRepo.userId
        apiRequest(api.getExchangeCouponList(params), success, fail)
    }

    fun exchangeCoupon(couponId: Int, success: (Any) -> Unit){
        val params  = initMap()
        params["couponId"] = couponId
        params["thisUserId"] = accountRepo.userId
        apiRequest(api.exchangeCoupon(params), success)
    }

    fun getProfitList(pageNum: Int, startTime: String, endTime: String, success: (List<ProfitInfo>) -> Unit){
        val params  = initMap()
        params["userId"] = accountRepo.userId
        params["page"] = pageNum
        params["size"] = 10
        params["startTime"] = startTime
        params["endTime"] = endTime
        apiRequest(api.getProfitList(params), success)
    }

    fun getMyProfit(success: (MyProfitInfo) -> Unit){
        val params  = initMap()
        params["userId"] = accountRepo.userId
        apiRequest(api.getMyProfit(params), success)
    }

    fun getConsumeList(pageNum: Int, startTime: String, endTime: String, success: (List<ConsumeInfo>) -> Unit, fail: (Int?) -> Unit){
        val params  = initMap()
        params["userId"] = accountRepo.userId
        params["page"] = pageNum
        params["size"] = 10
        params["startTime"] = startTime
        params["endTime"] = endTime
        apiRequest(api.getConsumeList(params), success, fail)
    }

    fun getRewardList(success: (List<PriceInfo>) -> Unit){
        apiRequest(api.getRewardList(), { success(it) })
    }

    /**
     * apiRequestWithBase hands success the BaseBean<Any> wrapper itself, where the other methods'
     * callbacks receive typed payloads.
     */
    fun reward(id: Int, type: Int, price: Double, success: (BaseBean<Any>) -> Unit){
        val params  = initMap()
        params["userId"] = accountRepo.userId
        params["infoId"] = id
        params["infoType"] = type
        params["price"] = price
        apiRequestWithBase(api.reward(params), success)
    }

}
