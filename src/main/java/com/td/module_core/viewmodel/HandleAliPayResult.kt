package com.td.module_core.viewmodel

import android.app.Activity
import com.td.module_core.config.BuyCourseStatus
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.entity.PayResult
import com.td.module_core.utils.ToastUtil
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

internal class HandleAliPayResult(private val activity: Activity) :
    Consumer<PayResult> {
    override fun accept(result: PayResult) {
        when (result.resultStatus) {
            "9000" -> {
                ToastUtil.toast(activity, "支付成功")
                EventBus.getDefault().post(ReSetUserInfo(true))
                EventBus.getDefault().post(BuyCourseStatus(true))
            }
            "8000" -> {
                ToastUtil.toast(activity, "正在处理中")
            }
            "4000" -> {
                ToastUtil.toast(activity, "订单支付失败")
            }
            "5000" -> {
                ToastUtil.toast(activity, "重复请求")
            }
            "6001" -> {
                ToastUtil.toast(activity, "已取消支付")
            }
            "6002" -> {
                ToastUtil.toast(activity, "网络连接出错")
            }
            "6004" -> {
                ToastUtil.toast(activity, "正在处理中")
            }
            else -> {
                ToastUtil.toast(activity, "支付失败")
            }
        }
    }
}
