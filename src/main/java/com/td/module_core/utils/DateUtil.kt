/*
 * Parses server time strings in DATE_PATTERN and formats them for display. Every parse goes
 * through toDateOrNull. A bad string is returned unchanged by the reformat paths, or becomes epoch
 * zero through parseStringToDate, which the countdown helpers treat as already past.
 */
package com.td.module_core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * @description： 日期工具，服务端时间格式 yyyy-MM-dd HH:mm:ss
 */
const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

/**
 * A new SimpleDateFormat per call, because instances are not thread-safe; any parse failure
 * becomes null.
 */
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

/**
 * JvmName prevents a JVM signature clash: without it, the extension and the top-level
 * getFormatDate(String) both compile to getFormatDate(String).
 */
@JvmName("getFormatDateExt")
fun String.getFormatDate(): String = getFormatDate(this)

fun getFormatDateNoHms(time: String): String = time.reformat("yyyy-MM-dd")

fun getCalender(): Calendar = Calendar.getInstance()

//是否晚于现在
fun Date.isAfter(): Boolean = after(Date())

fun parseDateToString(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date)

//今天的日期
fun parseDateToString3(): String = SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date())

//距 time(毫秒)的倒计时 HH:mm:ss，已过则 00:00:00
fun getCountdown(time: Long): String {
    val s = maxOf(0L, (time - System.currentTimeMillis()) / 1000)
    // With 3725 s left this gives 01:02:05. Hours are not capped, so 100 h shows 100:00:00.
    return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
}

fun getCountdown(endTime: String?): String = getCountdown((endTime ?: "").parseStringToDate().time)

//距 endTime 剩余天数(不足一天按一天)，已过为 0
fun countSurplusDay(endTime: String?): Int {
    val ms = (endTime ?: "").parseStringToDate().time - System.currentTimeMillis()
    // Rounds up: 1 ms left gives 1, exactly DAY_MS gives 1, and DAY_MS + 1 gives 2.
    return if (ms <= 0) 0 else ((ms + DAY_MS - 1) / DAY_MS).toInt()
}

private const val DAY_MS = 24 * 60 * 60 * 1000L
