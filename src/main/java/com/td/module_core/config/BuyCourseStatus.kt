package com.td.module_core.config

/**
 * @param isSuccess Boolean 购买结果
 */
data class BuyCourseStatus(var isSuccess: Boolean)
