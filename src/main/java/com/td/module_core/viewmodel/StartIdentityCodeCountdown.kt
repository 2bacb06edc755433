package com.td.module_core.viewmodel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class  StartIdentityCodeCountdown(private val viewModel: CommonViewModel): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        viewModel.showLoading.value = false
        viewModel.disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Counts down once per second, then resets the button text.
                    viewModel.identityTip.value = "${viewModel.currentTime}(s)"
                    viewModel.currentTime--
                    if (viewModel.currentTime < 0) {
                        viewModel.currentTime = 60
                        viewModel.identityTip.value = "发送验证码"
                        viewModel.disposable?.dispose()
                    }
                }
    }

}
