package com.td.module_core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @description： 日期工具，服务端时间格式 yyyy-MM-dd HH:mm:ss
 */
const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

private fun String.toDateOrNull(): Date? = try {
    SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(this)
} catch (e: Exception) {
    null
}

//解析失败时原样返回
private fun String.reformat(pattern: String): String =
    toDateOrNull()?.let { SimpleDateFormat(pattern, Locale.CHINA).format(it) } ?: this

//时间字符串转 Date，解析失败返回 Date(0)
fun String.parseStringToDate(): Date = toDateOrNull() ?: Date(0)

fun getFormatDate(time: String): String = time.reformat(DATE_PATTERN)

@JvmName("getFormatDateExt")
fun String.getFormatDate(): String = getFormatDate(this)
