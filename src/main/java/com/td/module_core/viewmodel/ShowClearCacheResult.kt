package com.td.module_core.viewmodel

import com.td.module_core.base.BaseApplication
import com.td.module_core.utils.ToastUtil

import io.reactivex.functions.Consumer

object  ShowClearCacheResult: Consumer<Boolean> {
    override fun accept(success: Boolean) {
        if (success)
            ToastUtil.toast(BaseApplication.getContext(), "清除成功", true)
        else
            ToastUtil.toast(BaseApplication.getContext(), "清除失败", true)
    }

}
