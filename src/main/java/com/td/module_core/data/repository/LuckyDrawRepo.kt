package com.td.module_core.data.repository

import com.td.module_core.data.apiRequest
import com.td.module_core.data.net.Api
import com.td.module_core.data.net.entities.AddAddress
import com.td.module_core.data.net.entities.MyPrize
import com.td.module_core.data.net.entities.MyPrizelotteryNum
import com.td.module_core.data.net.entities.PrizeBefore

import javax.inject.Inject

class LuckyDrawRepo @Inject constructor() {

    @Inject
    lateinit var api: Api

    fun getLotteryNum(map: HashMap<String, Any>, success: (MyPrizelotteryNum) -> Unit) {
        //获取中奖信息
        apiRequest(
            api.getLotteryNum(map),
            success
        )
    }

    fun lotteryDraw(map: HashMap<String, Any>, success: (PrizeBefore) -> Unit) {
        //抽奖
        apiRequest(
            api.lotteryDraw(map),
            success
        )
    }

    fun awardPrize(map: HashMap<String, Any>, success: (String) -> Unit, failed: (Int?) -> Unit) {
        //领取
        apiRequest(
            api.awardPrize(map),
            success,
            failed
        )
    }

    fun getAllPrize(map: HashMap<String, Any>, success: (MutableList<MyPrize>) -> Unit) {
        //获取所有奖品
        apiRequest(
            api.getAllPrize(map),
            success
        )
    }

    fun addAddress(
        map: HashMap<String, Any>,
        success: (AddAddress) -> Unit,
        failed: (Int?) -> Unit
    ) {
        //添加地址
        apiRequest(
            api.addAddress(map),
            success,
            failed
        )
    }
}
