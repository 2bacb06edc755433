/*
 * Every subclass gets three LiveData holders. Each stays empty until a subclass sets a value.
 */
package com.td.module_core.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.td.module_core.entity.NewMsgEntity

/**
 * ViewModel 基类：加载框、请求结束状态、新消息提示
 */
open class BaseViewModel : ViewModel() {
    val showLoading = MutableLiveData<Boolean>()
    val complete = MutableLiveData<Boolean>()
    val haveNewMsg = MutableLiveData<NewMsgEntity>()
}
