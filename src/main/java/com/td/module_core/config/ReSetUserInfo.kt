package com.td.module_core.config

//获取重置用户信息结果
data class ReSetUserInfo(var isSuccess: Boolean = true)
