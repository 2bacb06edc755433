package com.td.module_core.base

/**
 * 服务器返回的统一结构
 * @param errcode 0 成功，250/251 需要重新登录
 * @param errdesc 错误描述
 * @param data 数据
 * @param total 列表总数
 */
data class BaseBean<out T>(
    val errcode: Int?,
    val errdesc: String?,
    val data: T?,
    val total: Int?
)
