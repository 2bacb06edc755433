package com.td.module_core.utils

/**
 * @description： 数字格式化
 */
//去掉末尾的 ".0"：12.0 -> "12"，12.5 -> "12.5"
fun formatNumberNotFloat(num: Number): String = num.toString().removeSuffix(".0")

@JvmName("formatNumberNotFloatExt")
fun Number.formatNumberNotFloat(): String = formatNumberNotFloat(this)
