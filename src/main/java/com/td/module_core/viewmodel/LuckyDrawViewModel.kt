/*
 * Backs the lucky-draw screens: each public method builds a parameter map, hands it to the
 * lucky-draw repository and posts the success result into a LiveData field the UI observes.
 * Claiming a prize runs in order: addAddress checks and saves the shipping fields, then passes the
 * returned shippingId with the caller's orderId to awardPrize. The inherited showLoading flag is
 * raised by loadLotteryNum and addAddress and lowered in callbacks.
 */
package com.td.module_core.viewmodel

import androidx.lifecycle.MutableLiveData
import com.td.module_core.base.BaseViewModel
import com.td.module_core.data.net.entities.AddAddress
import com.td.module_core.data.net.entities.MyPrize
import com.td.module_core.data.net.entities.MyPrizelotteryNum
import com.td.module_core.data.net.entities.PrizeBefore
import com.td.module_core.data.repository.AccountRepo
import com.td.module_core.data.repository.LuckyDrawRepo
import com.td.module_core.utils.LogUtil
import com.td.module_core.utils.ToastUtil
import javax.inject.Inject

class LuckyDrawViewModel : BaseViewModel() {

    @Inject
    lateinit var LuckyDrawRepo: LuckyDrawRepo

    @Inject
    lateinit var accountRepo: AccountRepo

    var myPrize = MutableLiveData<List<MyPrize>>()

    var lotteryNum = MutableLiveData<Int>()

    var prizeBefore = MutableLiveData<PrizeBefore>()

    var awardPrize = MutableLiveData<String>()

    fun loadLotteryNum() {
        showLoading.value = true
        val map = HashMap<String, Any>().apply {
            this["userId"] = accountRepo.userId
        }
        LuckyDrawRepo.getLotteryNum(
            map = map,
            success = { it: MyPrizelotteryNum ->
                showLoading.value = false
                lotteryNum.value = it.lotteryNum
            }
        )
    }


    fun lotteryDraw() {
        val map = HashMap<String, Any>().apply {
            this["userId"] = accountRepo.userId
        }
        LuckyDrawRepo.lotteryDraw(map = map, success = {
            prizeBefore.value = it
        })
    }

    //领取奖品
    fun awardPrize(orderId: Int, shippingId: Int) {
        // Does not raise showLoading itself; both callbacks lower it, ending the spinner that
        // addAddress raised before calling here.
        val map = HashMap<String, Any>().apply {
            this["orderId"] = orderId
            this["shippingId"] = shippingId
        }
        LuckyDrawRepo.awardPrize(
            map = map,
            success = {
                showLoading.value=false
                awardPrize.value = it
            },
            failed = {
                showLoading.value=false
            }
        )
    }

    //获取所有奖品
    fun getAllMyPirze() {
        val map = HashMap<String, Any>().apply {
            this["userId"] = accountRepo.userId
        }
        LuckyDrawRepo.getAllPrize(map = map, success = {
            myPrize.value = it
        })
    }


    /**
     * 添加地址
     */
    fun addAddress(orderId:Int,map: HashMap<String, Any>) {
        showLoading.value = true
        // Checks run in this order and stop at the first missing key, so a map lacking both name
        // and phone shows only the name prompt; only key presence is tested, not the value.
        if (!map.containsKey("receiverName")) {
            disLoadingWithToast("请输入您的姓名")
        } else if (!map.containsKey("receiverPhone")) {
            disLoadingWithToast("请输入您的手机号")
        } else if (!map.containsKey("receiverState")) {
            disLoadingWithToast("请选择地区")
        } else if (!map.containsKey("receiverAddress")) {
            disLoadingWithToast("请输入详细地址")
        } else {
            // Writes userId into the caller's own map, so the key is still there after this call
            // returns.
            map["userId"] = accountRepo.userId
            LogUtil.d(map)
            LuckyDrawRepo.addAddress(
                map = map,
                success = { it: AddAddress? ->
                    if (it != null) {
                        // A shippingId of 0 or below counts as a failed save; a positive id such
                        // as 12 leads to awardPrize(orderId, 12), which clears the loading flag
                        // when it finishes.
                        if (it.shippingId>0) {
                            awardPrize(orderId,it.shippingId)
                        }else{
                            ToastUtil.toast(msg = "领取失败")
                            showLoading.value = false
                        }
                    } else {
                        // A null body ends loading without any message.
                        showLoading.value = false
                    }
                },
                failed = {
                    showLoading.value=false
                })
        }

    }


    /**
     * Shared exit for failed validation: shows the prompt and clears the flag raised at the start
     * of addAddress.
     */
    private fun disLoadingWithToast(str: String) {
        ToastUtil.toast(msg = str)
        showLoading.value = false
    }
}
