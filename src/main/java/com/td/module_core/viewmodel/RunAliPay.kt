package com.td.module_core.viewmodel

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.td.module_core.entity.PayResult
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class RunAliPay(private val activity: Activity, private val orderInfo: String) :
    ObservableOnSubscribe<PayResult> {
    override fun subscribe(emitter: ObservableEmitter<PayResult>) {
        val alipay = PayTask(activity)
        val result = alipay.payV2(orderInfo, true)
        emitter.onNext(PayResult(result))
        emitter.onComplete()
    }

}
